package app.eldero

import kotlin.jvm.internal.Lambda

class NoOpErrorHandler(arity: Int) : Lambda<Unit>(arity), (String, String) -> Unit {

    // Errors of the template request are ignored.
    override fun invoke(error: String, statusCode: String) {
    }

    /**
     * One shared instance serves every caller, since the handler keeps no state.
     */
    companion object {
        @JvmField
        val INSTANCE = NoOpErrorHandler(2)
    }
}

/** The name the templates job gives this handler: one class. */
typealias ErrorStatusLogger = NoOpErrorHandler
