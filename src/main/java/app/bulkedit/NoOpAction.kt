/*
 * A no-argument callback that does nothing. Six shared instances serve as placeholder actions.
 */
package app.bulkedit

class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val NOOP_ZERO = NoOpAction()
        val NOOP_ONE = NoOpAction()
        val NOOP_TWO = NoOpAction()
        val NOOP_THREE = NoOpAction()
        val NOOP_FOUR = NoOpAction()
        val NOOP_FIVE = NoOpAction()
    }
}
