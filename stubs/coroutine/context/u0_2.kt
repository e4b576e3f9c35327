// Stand-in for the shrunk name of a cancellable job handle: a(cause) cancels it.
package coroutine.context

import java.util.concurrent.CancellationException

fun interface u0_2 {
    fun a(cause: CancellationException?)
}
