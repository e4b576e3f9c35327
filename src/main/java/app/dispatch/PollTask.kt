package app.dispatch

import app.data.ResourceManager
import resource.WeakResourceRef
import java.lang.ref.ReferenceQueue

/**
 * Kind 5: the active-resources cleaner. Waits on the holder's reference queue (its third slot) and
 * hands each collected ref to removeEntry, until its thread is interrupted.
 */
class PollTask(private val owner: ResourceManager, private val kind: Int) : Runnable {
    override fun run() {
        val queue = owner.third as ReferenceQueue<*>
        while (!Thread.currentThread().isInterrupted) {
            try {
                owner.removeEntry(queue.remove() as WeakResourceRef)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /** Kind 26 (ViewDispatchConsumer): the scheduler that plans the next run after the action has run. */
    @JvmField var scheduler: Any? = null
}
