// Stand-in for Firebase Performance's TraceMetric proto (not served) under its shrunk name: the
// trace's name, start, duration, counters, subtraces, attributes and sessions, built by Builder.
package perf.proto

class TraceProto private constructor(builder: Builder) {
    /**
     * Unset, the name stays null in this stub, unlike the generated proto, whose getter gives an
     * empty string.
     */
    val name: String? = builder.name
    val startTime: Long = builder.startTime
    val duration: Long = builder.duration
    val counters: Map<String, Long> = HashMap(builder.counters)
    val subtraces: List<TraceProto> = ArrayList(builder.subtraces)
    val attributes: Map<String, String> = HashMap(builder.attributes)
    val sessions: List<Any?> = ArrayList(builder.sessions)

    class Builder {
        internal var name: String? = null
        internal var startTime = 0L
        internal var duration = 0L
        internal val counters = HashMap<String, Long>()
        internal val subtraces = ArrayList<TraceProto>()
        internal val attributes = HashMap<String, String>()
        internal val sessions = ArrayList<Any?>()

        // A null name is kept here, where the generated proto builder throws.
        fun setName(value: String?) = apply { name = value }

        fun setStartTime(value: Long) = apply { startTime = value }

        fun setDuration(value: Long) = apply { duration = value }

        fun putCounter(count: Long, key: String) = apply { counters[key] = count }

        fun addSubtrace(value: TraceProto) = apply { subtraces.add(value) }

        fun putAllAttributes(values: Map<String, String>) = apply { attributes.putAll(values) }

        fun addAllSessions(values: List<*>) = apply { sessions.addAll(values) }

        fun build(): TraceProto = TraceProto(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
