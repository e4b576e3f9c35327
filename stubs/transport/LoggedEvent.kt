// Stand-ins for Firebase transport's EventInternal and TransportContext (not served): an event with
// its metadata, and the backend/priority it goes to.
package transport

import eventbuilder.LoggedEventBuilder
import priority.EventPriority

class LoggedEvent(@JvmField val metadata: Map<String, String>) {
    fun toBuilder(): LoggedEventBuilder = LoggedEventBuilder(HashMap(metadata))
}

class TransportTarget(@JvmField val backendName: String, @JvmField val priority: EventPriority) {
    fun withPriority(priority: EventPriority): TransportTarget = TransportTarget(backendName, priority)
}
