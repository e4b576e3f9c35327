// Stand-in for the shrunk name of kotlinx.coroutines' ProducerCoroutine, the producer behind a
// callbackFlow: it is the producer scope, and d is its channel, whose b(value) = trySend.
package x9

import kotlinx.coroutines.channels.ProducerScope

class v_2(val scope: ProducerScope<Boolean>) : ProducerScope<Boolean> by scope {
    @JvmField
    val d = Channel(scope)

    class Channel(private val scope: ProducerScope<Boolean>) {
        fun b(value: Boolean) = scope.trySend(value)
    }
}
