// Stand-in for Firebase transport-runtime's WorkInitializer factory (not served): the parts that
// reschedule pending events when the runtime starts.
package upload

class WorkInitializerFactory(
    @JvmField val executor: Any?, @JvmField val eventStore: Any?, @JvmField val scheduler: Any?, @JvmField val guard: Any?,
)
