// Stand-ins for the Facebook SDK's app-events gateway (not served): the dispatcher's class (a
// crash-guard key), the sender, and the event types. Events are logged only.
package gateway

import android.util.Log

class AppEventsDispatcher

enum class EventType { CUSTOM_APP_EVENTS, MOBILE_APP_INSTALL }

class AppEventsSender private constructor() {
    fun send(type: EventType, applicationId: String, events: List<Any?>) {
        Log.d("AppEventsSender", "$type $applicationId ${events.size}")
    }

    companion object {
        @JvmField val INSTANCE = AppEventsSender()
    }
}
