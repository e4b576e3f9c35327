/*
 * Ignores its single argument and returns Unit; a non-Boolean or null argument makes the cast
 * throw.
 */
package app.eldero

import kotlin.jvm.internal.Lambda

object EmptyBooleanLambda : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        value as Boolean
        return Unit
    }
}
