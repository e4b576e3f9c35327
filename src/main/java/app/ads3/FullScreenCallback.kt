package app.ads3

/** An interstitial's full-screen events as its show callback overrides them. */
interface FullScreenCallback {
    fun onAdDismissedFullScreenContent()

    fun onAdImpression()

    fun onAdFailed()
}
