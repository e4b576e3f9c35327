/*
 * A shared no-argument function object that does nothing and returns Unit.
 */
package app.eldero

import kotlin.jvm.functions.Function0

object UnitLambda : Function0<Unit> {
    override fun invoke()=Unit
}
