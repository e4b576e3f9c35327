/*
 * Shows firstAd from a coroutine: it calls m_2.l(activity), waits 1.5 seconds, then dismisses and
 * clears m_2.b. If the activity is still alive and MainActivity.isPaused is set, it skips the ad,
 * grants the reward through onResult(true), empties firstAd, reloads and calls onComplete(true).
 */
package app.ads3

import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.m_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.delay
import unnamed.AppOpenAdManager
import app.ads3.RewardedAdManager.firstAd
import app.ads3.RewardedAdManager.loadRewardedAd
import app.ads3.RewardedAdManager.rewardGranted
import app.ads3.RewardedAdManager.rewardShown

suspend fun showRewardedCoroutine(
    activity: FragmentActivity,
    onResult: (Boolean) -> Any?,
    onComplete: (Boolean) -> Any?
) {
    m_2.l(activity)
    // Suspends for 1500 ms; the activity may finish meanwhile, which is why it is checked again
    // afterwards.
    delay(1500)
    try {
        if (!activity.isFinishing && !activity.isDestroyed) {
            m_2.b?.dismiss()
        }
        m_2.b = null
    } catch (e: IllegalArgumentException) { }

    if (!activity.isDestroyed && !activity.isFinishing) {
        if(!MainActivity.isPaused) {
            // If firstAd is null, nothing is shown and neither callback runs.
            firstAd?.showAd(activity)
        } else {
            rewardShown = true
            rewardGranted = true

            // Grant the reward without showing the ad
            onResult(true)
            firstAd = null
            loadRewardedAd(1, activity, "YOUR_REWARDED_AD_UNIT_ID", { }, false)
            AppOpenAdManager.showBlocked = false
            onComplete(true)
        }
    }
}
