/*
 * Builds serial queues over two executor services: two independent queues share the background
 * service and one runs on the blocking service.
 */
package app.threading

import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService

class ThreadDispatcher(
    backgroundExecutorService: ExecutorService,
    blockingExecutorService: ExecutorService
) {

    val backgroundQueue = SerialExecutor(backgroundExecutorService)

    val backgroundQueueSecondary = SerialExecutor(backgroundExecutorService)

    val blockingQueue: SerialExecutor

    init {
        Tasks.forResult<Any?>(null)
        this.blockingQueue =
            SerialExecutor(
                blockingExecutorService
            )
    }

    companion object {

        @JvmField
        val threadUtils = RowInserter()

        @JvmStatic
        fun runOnBackground() {
            // Checks the current thread with a kind-0 ThreadCheckFunction, which passes only on
            // threads whose name starts with the background prefix.
            RowInserter.checkThread(ThreadCheckFunction(0), ThreadCheckMessage.background)
        }
    }
}
