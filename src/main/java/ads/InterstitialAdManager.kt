package ads

import android.app.Activity
import app.ads2.InterstitialAds

/**
 * The face-swap result screen's interstitial (kind 2): load and show go to the app's
 * InterstitialAds with the unit loaded last. Whatever the ad does, shown and closed or not shown,
 * onDone runs once after it.
 */
object InterstitialAdManager {
    private var adId = ""

    fun load(kind: Int, activity: Activity, adId: String, onLoaded: () -> Unit, force: Boolean) {
        this.adId = adId
        InterstitialAds.loadInterstitial(activity, adId) { onLoaded() }
    }

    fun show(kind: Int, activity: Activity, onDone: () -> Unit, onFail: () -> Unit) {
        var done = false
        InterstitialAds.showInterstitial(activity, adId, false) {
            if (!done) {
                done = true
                onDone()
            }
        }
    }
}
