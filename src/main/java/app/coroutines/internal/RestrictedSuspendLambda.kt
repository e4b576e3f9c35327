/*
 * Suspend lambda for restricted suspension, built on ContextualContinuation with a declared arity.
 * toString renders it as a lambda while it has no completion and as a continuation once it has
 * one.
 */
package app.coroutines.internal

import continuation.Continuation2
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(
    public override val arity: Int,
    completion: Continuation2<Any?>?
) : ContextualContinuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
