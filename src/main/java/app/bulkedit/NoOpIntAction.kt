package app.bulkedit

/**
 * A one-argument callback that ignores its value. Three shared instances are provided.
 */
class NoOpIntAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {}

    companion object {
        val NOOP_INT_ONE = NoOpIntAction()
        val NOOP_INT_ZERO = NoOpIntAction()
        val NOOP_INT_TWO = NoOpIntAction()
    }
}
