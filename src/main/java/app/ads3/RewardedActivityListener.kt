/*
 * Handles rewarded-ad events from the AppLovin MAX SDK for one of two ad slots. It shares the
 * rewardGranted, rewardShown and isLoading flags and the firstAd and secondAd fields with
 * RewardedAdManager. On load with showOnLoad set, the ad is shown at once, or, while
 * MainActivity.isPaused is set, the reward is granted without showing it. Hide and display-failure
 * events empty the slot, report through callback and start a new load.
 * AppOpenAdManager.showBlocked is set while an ad is on screen and cleared on hide and on
 * failures.
 */
package app.ads3

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.facebook.appevents.m_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import unnamed.AppOpenAdManager
import app.ads3.RewardedAdManager.firstAd
import app.ads3.RewardedAdManager.isLoading
import app.ads3.RewardedAdManager.loadRewardedAd
import app.ads3.RewardedAdManager.rewardGranted
import app.ads3.RewardedAdManager.rewardShown
import app.ads3.RewardedAdManager.secondAd

// Slot 0 works on firstAd, any other slot on secondAd
class RewardedActivityListener(
    private val slot: Int,
    private val activity: Activity,
    private val adId: String,
    private val callback: (Boolean) -> Unit,
    private val showOnLoad: Boolean
) : MaxRewardedAdListener {

    override fun onAdLoaded(p0: MaxAd) {
        Log.d("RewardedTag", "Ad was loaded.")
        if(activity is MainActivity) {
            activity.logAnalyticsEvent("reward_ad_loaded", true)
        }
        // Resets the shared flags for the new ad, since onUserRewarded and onAdHidden read them to
        // decide what to pass to callback.
        rewardGranted = false
        rewardShown = false
        isLoading = false

        // Without showOnLoad, a load only fills the slot and nothing else happens.
        if (showOnLoad && !activity.isDestroyed && !activity.isFinishing) {
            // If dismiss throws IllegalArgumentException, the exception is swallowed and the
            // assignment below is skipped, so m_2.b keeps its value.
            try {
                if (!activity.isFinishing &&!activity.isDestroyed) {
                    m_2.b?.dismiss()
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) { }
            if(!MainActivity.isPaused) {
                if (slot == 0) {
                    firstAd?.showAd(activity)
                } else {
                    secondAd?.showAd(activity)
                }
            } else {
                // Paused path: both flags are set before callback(true), so onUserRewarded would
                // also deliver true if it arrived later.
                rewardShown = true
                rewardGranted = true

                // Grant the reward without showing the ad
                callback(true)
                if (slot == 0) {
                    firstAd = null
                } else {
                    secondAd = null
                }
                // Every reload passes 1 as the first argument, an empty callback and showOnLoad
                // false, whatever this listener's slot is.
                loadRewardedAd(1, activity, adId, { }, false)
                AppOpenAdManager.showBlocked = false
            }
        }
    }

    /**
     * Both branches differ only in which ad field is cleared; callback(false) runs only when
     * showOnLoad is set, because a background reload has no caller waiting.
     */
    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        Log.d("RewardedTag", p1.toString())
        if (slot == 0) {
            firstAd = null
            isLoading = false
            if(activity is MainActivity) {
                activity.logAnalyticsEvent("reward_ad_failed", true)
            }
            Log.d("RewardedTag", "Ad failed")
        } else {
            secondAd = null
            isLoading = false
            Log.d("RewardedTag", "Ad failed")
            if(activity is MainActivity) {
                activity.logAnalyticsEvent("reward_ad_failed", true)
            }
        }
        if (showOnLoad) {
            try {
                if (!activity.isFinishing &&!activity.isDestroyed) {
                    m_2.b?.dismiss()
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) { }

            // Notify failure via callback
            callback(false)
        }
        // Cleared even though no ad was displayed.
        AppOpenAdManager.showBlocked = false
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Log.d("RewardedTag", "Ad recorded an impression. Ad ID: $adId")
        AppOpenAdManager.showBlocked = true
        if(activity is MainActivity) {
            activity.logAnalyticsEvent("reward_ad_impression", true)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        Log.d("RewardedTag", "Ad dismissed fullscreen content.")
        if(activity is MainActivity) {
            activity.logAnalyticsEvent("reward_ad_closed", true)
        }
        try {
            if (!activity.isFinishing &&!activity.isDestroyed) {
                m_2.b?.dismiss()
            }
            m_2.b = null
        } catch (e: IllegalArgumentException) { }
        // Example: if onUserRewarded came first, rewardGranted is true and callback(true) runs
        // here; if not, callback(false) runs here, and a later onUserRewarded sees rewardShown
        // true and calls callback(true).
        rewardShown = true
        callback(rewardGranted)
        if (slot == 0) {
            firstAd = null
        } else {
            secondAd = null
        }
        loadRewardedAd(1, activity, adId, { }, false)
        AppOpenAdManager.showBlocked = false
    }

    override fun onAdClicked(ad: MaxAd) {
        Log.d("RewardedTag", "Ad was clicked.")
        if(activity is MainActivity) {
            activity.logAnalyticsEvent("reward_ad_clicked", true)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.e("RewardedTag", "Ad failed to show fullscreen content.")
        if(activity is MainActivity) {
            activity.logAnalyticsEvent("reward_ad_display_failed", true)
        }
        // Slot 0 leaves m_2.b alone and reports before reloading; other slots dismiss m_2.b first
        // and report after starting the reload.
        if (slot == 0) {
            firstAd = null

            // Notify failure via callback
            callback(false)
            loadRewardedAd(1, activity, adId, { }, false)
        } else {
            try {
                if (!activity.isFinishing &&!activity.isDestroyed) {
                    m_2.b?.dismiss()
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) { }
            secondAd = null
            loadRewardedAd(1, activity, adId, { }, false)

            // Notify failure via callback
            callback(false)
        }
        AppOpenAdManager.showBlocked = false
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // Marks the reward so a later onAdHidden reports true; if the ad was already hidden, the
        // result is delivered here instead.
        rewardGranted = true
        if (rewardShown) {
            callback(true)
        }
        Log.d(
            "RewardedTag",
            "Reward Given: , dismiss called: $rewardShown"
        )
    }
}
