// WorkManager's serial executor (SerialExecutorImpl in work-runtime, whose scheduleNext is package-private
// there), written here because its task wrapper is the app's task.executor.TaskRunner (kind 1): runs the
// commands handed to it one after another on the given executor; each calls scheduleNext when it ends.
package task.serial

import java.util.ArrayDeque
import java.util.concurrent.Executor
import task.executor.TaskRunner

class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(TaskRunner(1, command, this))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
