/*
 * A Boolean callback that ignores its value and does nothing; three instances differ only by
 * identity.
 */
package app.talnedor

internal class BooleanAction(
    @Suppress("unused") private val identity: Int,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        val FIRST = BooleanAction(0)
        val SECOND = BooleanAction(1)
        val THIRD = BooleanAction(2)
    }
}
