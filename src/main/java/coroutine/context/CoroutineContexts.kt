package coroutine.context

import app.coroutines.CoroutineContinuation
import app.coroutines.internal.ContinuationStackFrame
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

fun mergeContexts(
    startingContext: CoroutineContext,
    appendContext: CoroutineContext,
    handlePreFold: Boolean
): CoroutineContext {
    val startingInj =
        startingContext.fold(false) { hasExistingRemainingElement, nextExistingElement -> hasExistingRemainingElement || nextExistingElement is CopyableThreadContextElement<*> }
    val appendInj =
        appendContext.fold(false) { hasExistingRemainingElement, nextExistingElement -> hasExistingRemainingElement || nextExistingElement is CopyableThreadContextElement<*> }

    // Plain plus lets elements of appendContext replace same-key elements of startingContext.
    if (!startingInj && !appendInj) { // fast path
        return startingContext + appendContext
    }
    var appended = appendContext
    // rebuild the starting context element by element
    val startingWithAppend = startingContext.fold<CoroutineContext>(EmptyCoroutineContext) { nextAcc, nextExistingElement ->
        nextAcc + nextExistingElement
    }

    // the appended context is folded through the copier before it is added
    if (appendInj) {
        // Folding from an empty context through ThreadContextCopier rebuilds the appended elements
        // before they are added.
        appended = appended.fold<CoroutineContext>(EmptyCoroutineContext, ThreadContextCopier)
    }
    // The appended context goes last, so its elements win on duplicate keys.
    return startingWithAppend + appended
}

fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
    // merge context into a new coroutines context
    val newContext = mergeContexts(scope.coroutineContext, context, true)
    return newContext.let {
        when {
            // Adds the default dispatcher only when no interceptor is present, unless the merged
            // context already is that dispatcher.
            it !== CoroutineDispatchers.Default && it[ContinuationInterceptor] == null ->
                it + CoroutineDispatchers.Default
            else -> it
        }
    }
}

/**
 * Returns null when the continuation has no stack frame, the context has no UndispatchedMarker, or
 * no undispatched caller is found.
 */
fun tryFindUndispatchedCaller(
    continuation: CoroutineContinuation,
    context: CoroutineContext,
    result: Any?
): UndispatchedCoroutine<*>? {
    // a continuation must have a stack frame to look for a coroutine
    if (continuation !is ContinuationStackFrame) return null
    // is Undispatched coroutine
    if (context[UndispatchedMarker.Key] == null) return null
    // walk up the stack of callers, stopping at a StackTraceMarker frame
    var stackFrame: ContinuationStackFrame = continuation
    var found: UndispatchedCoroutine<*>? = null
    // The starting frame itself is never checked, because the walk moves to its caller first.
    while (stackFrame !is StackTraceMarker) {
        // Stops at a frame with no caller.
        stackFrame = stackFrame.callerFrame ?: break
        if (stackFrame is UndispatchedCoroutine<*>) {
            found = stackFrame
            break
        }
    }
    // Only the nearest undispatched caller gets the context and result.
    found?.updateContext(context, result)
    return found
}
