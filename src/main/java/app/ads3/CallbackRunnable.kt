package app.ads3

import app.ads2.AdsManager

/**
 * Runnable that invokes the callback held by [helper] with a result fixed by [type].
 */
class CallbackRunnable(val helper: AdsManager, val type: Int) : Runnable {

    /**
     * Types 0, and anything other than 1 or 2, pass true. Types 1 and 2 pass false. helper.b must
     * be a NoopBooleanLambda, or the cast throws.
     */
    override fun run() {
        when (type) {
            0 -> (helper.b as NoopBooleanLambda).invoke(true)
            1 -> (helper.b as NoopBooleanLambda).invoke(false)
            2 -> (helper.b as NoopBooleanLambda).invoke(false)
            else -> (helper.b as NoopBooleanLambda).invoke(true)
        }
    }
}
