// Stand-ins for the TikTok Business SDK's analytics internals (renamed): its logger with the monitor
// queue it flushes, the purchase-JSON builder, the purchase reporter and a purchase record. The
// stand-ins log; nothing is sent.
package analytics

import android.util.Log
import org.json.JSONObject

object Logger2 {
    class Queue {
        @JvmField val entries: MutableList<String> = ArrayList()

        fun add(index: Int, message: String) {
            entries.add(index, message)
        }
    }

    @JvmField val queue = Queue()

    @JvmStatic
    fun log(level: Int, tag: String, error: Throwable?) {
        Log.println(level, tag, Log.getStackTraceString(error))
    }

    @JvmStatic
    fun flush() {
        queue.entries.forEach { Log.d("Logger2", it) }
        queue.entries.clear()
    }
}

object ViewFinder {
    @JvmStatic
    fun buildPurchaseJson(sku: String, skuDetails: JSONObject?): JSONObject =
        JSONObject().put("content_id", sku).put("skuDetails", skuDetails)
}

open class PurchaseReporter {
    open fun logEvent(name: String, eventId: String?, properties: JSONObject?) {
        Log.d("PurchaseReporter", "$name $properties")
    }
}

class PurchaseRecord(
    @JvmField val purchaseJson: JSONObject,
    @JvmField val skuDetails: JSONObject?,
    @JvmField val isSubscription: Boolean,
)
