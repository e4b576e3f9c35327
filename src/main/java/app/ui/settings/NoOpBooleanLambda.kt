package app.ui.settings

import kotlin.jvm.internal.Lambda

/**
 * A one-argument Boolean callback that is handed to RateUsDialogFragment and does nothing.
 */
object NoOpBooleanLambda : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The dialog's result is ignored.
    }
}
