// Stand-in for Firebase Crashlytics' worker queue (not served): runs the commands handed to it one after
// another on the given executor service, each chained after the one before through a gms Task.
package app.threading

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class SerialExecutor(private val executorService: ExecutorService) : Executor {
    private var tail: Task<*> = Tasks.forResult<Any?>(null)

    @Synchronized
    override fun execute(command: Runnable) {
        tail = tail.continueWith(executorService) { command.run() }
    }
}
