/*
 * Function object that creates a SemaphoreSegment from an id and the segment before it, exposed
 * through one shared instance.
 */
package app.semaphore

import E9.m_2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to `createSegment`: builds the [SemaphoreSegment] that follows the given one. */
class SegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
    arity, owner, name, signature, flags
), Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a Number, read as a Long id. p2 may be null. Every new segment is built with 0 as
     * its third argument.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val id = (p1 as Number).toLong()
        val prev = p2 as SemaphoreSegment?
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * Shared instance with arity 2 to match invoke. In the signature string, J marks the first
         * parameter as a JVM long.
         */
        @JvmField
        val creator = SegmentCreator(
            2, m_2::class.java,
            "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
