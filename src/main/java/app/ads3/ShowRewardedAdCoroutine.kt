/*
 * Waits 1.5 seconds, then shows the stored second rewarded ad, or grants the reward at once while
 * MainActivity is paused; nothing happens if the activity is finishing or destroyed.
 */
package app.ads3

import android.app.Activity
import com.facebook.appevents.m_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.delay
import unnamed.AppOpenAdManager
import app.ads3.RewardedAdManager.loadRewardedAd
import app.ads3.RewardedAdManager.rewardGranted
import app.ads3.RewardedAdManager.rewardShown
import app.ads3.RewardedAdManager.secondAd

internal suspend fun showRewardedAdCoroutine(activity: Activity, rewardGiven: (Boolean) -> Any?) {
    m_2.l(activity)
    delay(1500)

    try {
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Dismissal runs only on a live activity, the reference is cleared either way, and an
            // IllegalArgumentException thrown here is ignored.
            m_2.b?.dismiss()
        }
        m_2.b = null
    } catch (e: IllegalArgumentException) {
    }

    if (!activity.isDestroyed && !activity.isFinishing) {
        if (!MainActivity.isPaused) {
            RewardedAdManager.secondAd?.showAd(activity)
        } else {
            // The reward flags are set and the callback is told true before a replacement ad is
            // requested silently and app-open ads are unblocked.
            RewardedAdManager.rewardShown = true
            RewardedAdManager.rewardGranted = true
            rewardGiven(true)
            RewardedAdManager.secondAd = null
            RewardedAdManager.loadRewardedAd(
                adIndex = 1,
                activity = activity,
                adId = "YOUR_AD_UNIT_ID",
                rewardGiven = NoopBooleanLambda.NOOP_10,
                showDialogue = false
            )
            AppOpenAdManager.showBlocked = false
        }
    }
}
