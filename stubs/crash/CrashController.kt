// Stand-ins for Firebase Crashlytics' crash handling (not served): the controller with its common
// worker, the job that handles an uncaught exception (there are no reports to write here, so it
// completes at once), and the await helper. The controller also holds its report files (under a
// temp folder: no reports are written here), the data-collection token and the unsent-reports signal.
package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import settings.SettingsProvider
import storage.ReportStore
import workers.ThreadTask

class CrashController {
    class Workers {
        @JvmField val common = ThreadTask()
    }

    @JvmField val workers = Workers()

    class FileHolder {
        @JvmField val root = File(System.getProperty("java.io.tmpdir"), ".crashlytics.v3")
    }

    class SessionReporter(root: File) {
        @JvmField val reportStore = ReportStore(root)
    }

    class CollectionArbiter {
        @JvmField val tokenSource = TaskCompletionSource<Any?>()
    }

    @JvmField val fileHolder = FileHolder()
    @JvmField val sessionReporter = SessionReporter(fileHolder.root)
    @JvmField val collectionArbiter = CollectionArbiter()
    @JvmField val unsentReportsHandled = TaskCompletionSource<Void?>()

    companion object {
        @JvmField val reportFilter = FilenameFilter { _, name -> name.startsWith(".ae") }
    }
}

class UncaughtExceptionJob(
    @JvmField val controller: CrashController,
    @JvmField val timestamp: Long,
    @JvmField val exception: Throwable,
    @JvmField val thread: Thread,
    @JvmField val settingsProvider: SettingsProvider,
) : Callable<Task<Void?>> {
    override fun call(): Task<Void?> = Tasks.forResult(null)
}

object TaskUtils {
    @JvmStatic
    fun <T> await(task: Task<T>): T = Tasks.await(task, 4, TimeUnit.SECONDS)
}
