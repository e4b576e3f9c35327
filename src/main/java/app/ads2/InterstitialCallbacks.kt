package app.ads2

/** The load callback a dismissed interstitial passes when it loads the next one: it needs no result. */
object InterstitialCallbacks {
    @JvmField
    val defaultCallback: (Int) -> Unit = {}
}
