package coroutine.context

import coroutine.internal.AtomicDescBase
import coroutine.internal.AtomicMarkers
import coroutine.internal.AtomicNode
import coroutine.internal.PrepareResult

/**
 * Atomic operation that links [owner] only while [caller] is still in the state [context].
 */
class ResumeOnCancelNode(
    val owner: ContinuationOwner,
    atomicOp: ContextHolder,
    affected: CancelHandle,
) : AtomicDescBase() {
    val context: CancelHandle = affected
    val caller: ContextHolder = atomicOp
    var result: StackFrameRecord? = null

    override fun complete(affected: Any?, failure: Any?) {
        affected as AtomicNode
        val success = failure === null
        // on success link the owner, otherwise restore the previous next node
        val update: AtomicNode? = if (success) {
            owner
        } else {
            result
        }
        // perform atomic update, retrying while this operation is still installed
        if (update != null) {
            val next = AtomicNode.nextUpdater
            do {
                // Swaps this descriptor out of the affected node's next slot for the owner or the
                // saved result.
                if (next.compareAndSet(affected, this, update)) {
                    // post-update processing only if the owner was linked
                    if (success) owner.handleResult(result!!)
                    return
                }
            } while (next.get(affected) === this)
        }
    }

    override fun prepare(affected: Any?): PrepareResult? {
        affected as AtomicNode
        // Succeeds only while the caller's current job is still the same context instance; any
        // other job fails the operation.
        return if (caller.currentJob() === context) null else AtomicMarkers.PREPARE_FAILED
    }
}
