// Stand-ins for androidx.concurrent's CallbackToFutureAdapter internals (Completer, SafeFuture and
// the resolvable future; their fields are package-private in concurrent-futures), over the JDK's
// CompletableFuture: what FileUtil.asListenableFuture and SwitchCallback's completion step use.
package futures

import java.util.concurrent.CompletableFuture

class Completer {
    @JvmField
    var attemptedSetting = false

    @JvmField
    var future: CompleterFuture? = null

    @JvmField
    var tag: Any? = null

    @JvmField
    var cancellationFuture: FutureState? = null
}

class CompleterFuture(@JvmField val completer: Completer) {
    @JvmField
    val delegate = FutureState()
}

class FutureState {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(throwable: Throwable): Boolean = future.completeExceptionally(throwable)

    fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)
}
