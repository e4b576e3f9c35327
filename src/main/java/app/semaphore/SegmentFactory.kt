/*
 * Function object that creates a SemaphoreSegment from an id and the previous segment. It behaves
 * exactly like SegmentCreator.
 */
package app.semaphore

import E9.m_2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to `createSegment`: builds the [SemaphoreSegment] that follows the given one. */
class SegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
    arity, owner, name, signature, flags
), Function2<Any?, Any?, Any?> {
    /**
     * Converts p1 to a Long id and accepts a null previous segment. Each segment is created with 0
     * as the third argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = (p1 as Number).toLong()
        val prev = p2 as SemaphoreSegment?
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * Shared instance; its arity of 2 and JVM signature must stay in step with invoke's two
         * parameters.
         */
        @JvmField
        val creator = SegmentFactory(
            2, m_2::class.java,
            "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
