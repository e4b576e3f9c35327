/*
 * A Boolean callback that ignores its argument and does nothing when invoked.
 */
package app.home

internal object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
    }
}
