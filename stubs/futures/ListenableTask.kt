// Stand-ins for WorkManager's AbstractFuture internals (not served as such): a cancellable task and
// the marker of a cancelled result.
package futures

interface ListenableTask<T> {
    fun cancel(mayInterruptIfRunning: Boolean): Boolean
}

class CancelState
