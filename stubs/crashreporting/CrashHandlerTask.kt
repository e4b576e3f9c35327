// Stand-ins for Firebase Crashlytics' crash-time send task and its controller (not served): there
// are no stored reports or exception events here, so logging and sending complete with nothing sent.
package crashreporting

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import workers.ThreadTask

class CrashHandlerTask(@JvmField val controller: ReportController)

class ReportController {
    class ReportingCoordinator {
        fun sendReports(settings: Any?, executor: Executor): Task<Void?> = Tasks.forResult(null)
    }

    @JvmField val reportingCoordinator = ReportingCoordinator()
    @JvmField val backgroundWorker = ThreadTask()

    companion object {
        @JvmStatic
        fun logExceptionEvents(controller: ReportController): Task<Void?> = Tasks.forResult(null)
    }
}
