// Stand-in for Firebase transport-runtime's TransportRuntime singleton and its Uploader (not served):
// there is no backend here, so an upload does nothing.
package delivery

class SchedulerHolder private constructor() {
    class Uploader {
        fun upload(transportContext: Any?, attemptNumber: Int) {}
    }

    @JvmField val uploader = Uploader()

    companion object {
        private val instance = SchedulerHolder()

        @JvmStatic
        fun getInstance(): SchedulerHolder = instance
    }
}
