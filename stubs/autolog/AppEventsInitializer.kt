// Stand-ins for the Facebook SDK's automatic app-events start (not served): whether it ran, and the
// task that would fetch the app's settings by id, which has no server to ask here.
package autolog

class AppEventsInitializer {
    companion object {
        @JvmField val instance = AppEventsInitializer()

        @JvmField var initialized = false
    }
}

class AppIdTask(@JvmField val applicationId: String, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
