/*
 * Provides (Boolean) -> Unit functions whose invoke ignores its argument and does nothing. Every
 * branch for ids 0 to 10 is empty, and any other id matches no branch. The companion holds eleven
 * shared instances with ids 0 to 10, which can be passed wherever such a callback is required.
 */
package app.ads3

/**
 * Callback lambdas that ignore their boolean argument.
 */
class NoopBooleanLambda(val callbackId: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (callbackId) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
            }
            5 -> {
            }
            6 -> {
            }
            7 -> {
            }
            8 -> {
            }
            9 -> {
            }
            10 -> {
            }
        }
    }

    companion object {

        val NOOP_0 = NoopBooleanLambda(0)
        val NOOP_1 = NoopBooleanLambda(1)
        val NOOP_2 = NoopBooleanLambda(2)
        val NOOP_3 = NoopBooleanLambda(3)
        val NOOP_4 = NoopBooleanLambda(4)
        val NOOP_5 = NoopBooleanLambda(5)
        val NOOP_6 = NoopBooleanLambda(6)
        val NOOP_7 = NoopBooleanLambda(7)
        val NOOP_8 = NoopBooleanLambda(8)
        val NOOP_9 = NoopBooleanLambda(9)
        val NOOP_10 = NoopBooleanLambda(10)
    }
}
