package app.util.errors

open class ThrowableSuppressor : h9.b_2 {
    constructor() : super(0)

    constructor(ignored: Int) : super(0)

    // Below SDK 19 the base implementation is used; otherwise the exception is attached as suppressed.
    final override fun a(cause: Throwable, exception: Throwable) {
        val sdkVersion = i9.a_2.b
        // A null SDK version also takes the addSuppressed path, the same as 19 and above.
        if (sdkVersion != null && sdkVersion < 19) {
            super.a(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
}
