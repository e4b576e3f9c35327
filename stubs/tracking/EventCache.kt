// Stand-ins for the TikTok Business SDK's event bookkeeping (renamed): the ids that are ignored or
// tracked with the pending events and retry count, and the base monitor event.
package tracking

import org.json.JSONObject

object EventCache {
    @JvmField val ignoredIds: MutableSet<Int> = HashSet()
    @JvmField val trackedIds: MutableSet<Int> = HashSet()
    @JvmField var retryCount: Int = 0
    private val pending: MutableList<Any?> = ArrayList()

    @JvmStatic
    fun pendingEvents(): MutableList<Any?> = pending
}

object MonitorInfo {
    @JvmStatic
    fun buildJson(): JSONObject = JSONObject()
}
