/*
 * Shared no-argument callback whose invoke does nothing.
 */
package app.ui.feature

object EmptyCallback : () -> Unit{
    override fun invoke() {}

}
