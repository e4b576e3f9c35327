/*
 * Supplies two shared instances of a no-argument callback, differing only in kind.
 */
package app.selvadex

internal class UnitSingletonLambda(private val kind: Int) : () -> Unit {
    companion object {
        val INSTANCE = UnitSingletonLambda(0)
        val INSTANCE_ALT = UnitSingletonLambda(1)
    }

    // Both variants are no-ops
    override fun invoke() {
    }
}
