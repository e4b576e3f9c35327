/*
 * A no-argument callback that does nothing; two instances differ only by identity.
 */
package app.talnedor

internal class UnitAction(
    @Suppress("unused") private val identity: Int,
) : () -> Unit {
    override fun invoke() {}

    companion object {
        val FIRST = UnitAction(0)
        val SECOND = UnitAction(1)
    }
}
