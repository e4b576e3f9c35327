package ui.slider

/**
 * Callback for a boolean result that ignores the value.
 */
class BooleanNoOpLambda : (Boolean) -> Unit {

    companion object {

        /**
         * Two separate instances; both discard the value.
         */
        val NO_OP_FIRST = BooleanNoOpLambda()
        val NO_OP_SECOND = BooleanNoOpLambda()
    }

    override fun invoke(value: Boolean) {
        // no-op
    }
}
