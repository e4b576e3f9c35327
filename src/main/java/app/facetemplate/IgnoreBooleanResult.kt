/*
 * Accepts a nullable Boolean and discards it, shared through one INSTANCE.
 */
package app.facetemplate

class IgnoreBooleanResult : Function1<Boolean?, Unit> {
    override fun invoke(bool: Boolean?) {
    }

    companion object {
        @JvmField
        val INSTANCE: IgnoreBooleanResult = IgnoreBooleanResult()
    }
}
