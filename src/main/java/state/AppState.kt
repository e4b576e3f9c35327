package state

/** Process-wide state: whether an image is being processed (home clears it). */
object AppState {
    @JvmField
    var isProcessing: Boolean = false
}
