// Stand-ins for Firebase Crashlytics' crash handling (not served): the controller with its common
// worker, the job that handles an uncaught exception (there are no reports to write here, so it
// completes at once), and the await helper.
package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import settings.SettingsProvider
import workers.ThreadTask

class CrashController {
    class Workers {
        @JvmField val common = ThreadTask()
    }

    @JvmField val workers = Workers()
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
