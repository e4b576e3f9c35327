/*
 * Base continuation that carries a coroutine context and wraps itself for dispatch on demand.
 * intercepted() builds and caches a DispatchedContinuation when the context has an interceptor,
 * and caches itself otherwise. releaseIntercepted() later detaches that wrapper's cancellable
 * continuation and replaces the cache with a released marker.
 */
package app.coroutines.internal

import continuation.Continuation2
import coroutine.context.CancellableContinuation
import coroutine.context.CoroutineDispatcher
import dispatch.DispatchedContinuation
import dispatch.PrepareStatus
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContextualContinuation : ContinuationImpl {
    constructor(completion: Continuation2<Any?>?, context: CoroutineContext?) : super(completion) {
        this._context = context
    }

    /**
     * With no explicit context the completion's context is used; a null completion leaves it null,
     * so reading context then throws.
     */
    constructor(completion: Continuation2<Any?>?) : this(completion, completion?.context)

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation2<Any?>? = null

    /**
     * The interceptor is cast to CoroutineDispatcher, so an interceptor of any other type fails
     * here; the result is cached, so the wrapper is built at most once.
     */
    fun intercepted(): Continuation2<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.let { DispatchedContinuation(it as CoroutineDispatcher, this) } ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            // the interceptor must still be installed in the context
            context[ContinuationInterceptor]!!
            // Waits until the slot is no longer CLAIMED before detaching, so it does not detach
            // while the slot is still being prepared.
            val dispatched = intercepted as DispatchedContinuation
            // spin while the reusable continuation slot is claimed
            while (DispatchedContinuation.continuationUpdater.get(dispatched) === PrepareStatus.CLAIMED) {
            }
            (DispatchedContinuation.continuationUpdater.get(dispatched) as? CancellableContinuation)?.detach()
        }
        // Set even when nothing was intercepted, so a later intercepted() call returns the marker
        // instead of building a new wrapper.
        this.intercepted = ReleasedMarker
    }
}
