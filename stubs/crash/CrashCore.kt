// Stand-in for Firebase Crashlytics' core (not served): there are no reports here, so submitting
// sends nothing.
package crash

import com.google.android.gms.tasks.TaskCompletionSource
import workers.ThreadTask
import java.util.concurrent.Executor

class CrashCore {
    class ReportManager {
        fun submitReports(settings: Any?, executor: Executor) {}
    }

    @JvmField val reportManager = ReportManager()
    @JvmField val backgroundWorker = ThreadTask()
    @JvmField val reportsSent = TaskCompletionSource<Void?>()

    companion object {
        @JvmStatic
        fun prepare(core: CrashCore) {}
    }
}
