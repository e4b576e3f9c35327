/*
 * Casts the argument to Boolean and ignores it; a null or non-Boolean argument throws.
 */
package app.navigation.callbacks

object NoOpBooleanCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val flag = p1 as Boolean
    }
}
