package queue

import app.data.ResourceManager
import channel.MessageChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/**
 * The actor's flushing coroutine, launched by enqueue for the first pending item: hands each queued
 * item to the consumer (the second slot) until no item is pending. Slots: first the scope, second
 * the consumer, third the channel, fourth the pending count.
 */
class FlushBlock(private val owner: ResourceManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val pending = owner.fourth as AtomicInteger
        check(pending.get() > 0)
        val consume = owner.second as suspend (Any?) -> Unit
        do {
            scope.ensureActive()
            consume((owner.third as MessageChannel).receive())
        } while (pending.decrementAndGet() != 0)
    }
}
