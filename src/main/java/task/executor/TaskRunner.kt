package task.executor

import app.data.dao.GalbeRioCreationDao
import task.serial.SerialExecutor

/**
 * Kind 0 hands a [DaoOperationTask] to an [GalbeRioCreationDao]; any other kind runs a command
 * and then lets the [SerialExecutor] schedule the next one.
 */
class TaskRunner(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Kind 0 needs an GalbeRioCreationDao and a DaoOperationTask, and any other kind needs a
        // Runnable and a SerialExecutor. Other types throw ClassCastException.
        when (kind) {
            0 -> {
                val handler = target as GalbeRioCreationDao
                val task = argument as DaoOperationTask
                handler.updateFilePath(task.first, task.second)
            }
            else -> {
                val command = target as Runnable
                val executor = argument as SerialExecutor
                try {
                    command.run()
                } finally {
                    // the next task is scheduled even if this one fails
                    executor.scheduleNext()
                }
            }
        }
    }
}
