/*
 * Does nothing when invoked, and fits any slot that needs a () -> Unit.
 */
package app.editimage

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
