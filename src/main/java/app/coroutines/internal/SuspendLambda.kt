/*
 * Like the restricted variant but based on BaseContinuationImpl. The arity is exposed for function
 * reflection, and toString picks lambda or continuation rendering by whether a completion is set.
 */
package app.coroutines.internal

import continuation.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
    public override val arity: Int,
    completion: Continuation2<Any?>?
) : BaseContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
