// Stand-in for Firebase Crashlytics' shrunk worker continuation (merged into the app's task package):
// runs the queued job after the previous task and hands on the job's task.
package app.task

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

class TaskContinuation(private val job: Callable<out Task<*>>, private val kind: Int) : Continuation<Any?, Task<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Task<Any?> = job.call() as Task<Any?>
}
