/*
 * A no-argument callback that does nothing, for places that require one.
 */
package app.home

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
