// Stand-in for WorkManager's shrunk job-to-future link (internal): a = the settable future a
// listenable worker's result goes to (isDone, cancel, j = setException), over CompletableFuture.
package androidx.work

import java.util.concurrent.CompletableFuture

class n_2(@JvmField val a: Settable) {
    class Settable {
        private val future = CompletableFuture<Any?>()

        val isDone: Boolean get() = future.isDone

        fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)

        fun j(throwable: Throwable): Boolean = future.completeExceptionally(throwable)
    }
}
