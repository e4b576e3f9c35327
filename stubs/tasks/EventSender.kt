// Stand-in for the TikTok Business SDK's event sender (renamed): logs the events it is given.
package tasks

import android.util.Log

open class EventSender {
    open fun send(eventName: String, events: MutableList<Any?>?) {
        Log.d("EventSender", "send $eventName ${events?.size ?: 0}")
    }
}
