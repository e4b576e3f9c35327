package app.editimage

/** Callback that ignores its Boolean argument. */
object IgnoreBooleanCallback : (Boolean) -> Unit {
    /**
     * Does nothing, so it can be passed where a Boolean callback is required.
     */
    override fun invoke(value: Boolean) {
    }
}
