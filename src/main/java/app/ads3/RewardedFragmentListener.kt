/*
 * Handles rewarded-ad events for an ad shown from a FragmentActivity, sharing RewardedAdManager's
 * rewardGranted and rewardShown flags. Load and load-failure events are ignored. Display, click,
 * hide and failure events log analytics when the host is MainActivity, and slot 0 also writes
 * reward_ad_testing entries through logValue. A hide ends the cycle in order: dismiss m_2.b,
 * report rewardGranted through onResult, empty the slot, start a reload, clear showBlocked, and
 * finally call onHidden(true).
 */
package app.ads3

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.facebook.appevents.m_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import unnamed.AppOpenAdManager
import app.bitmap.logValue
import app.ads3.RewardedAdManager.firstAd
import app.ads3.RewardedAdManager.loadRewardedAd
import app.ads3.RewardedAdManager.rewardGranted
import app.ads3.RewardedAdManager.rewardShown
import app.ads3.RewardedAdManager.secondAd

// Slot 0 works on firstAd and writes test logs, any other slot works on secondAd
class RewardedFragmentListener(
    private val slot: Int,
    private val fragment: FragmentActivity,
    private val onResult: (Boolean) -> Any?,
    private val onHidden: (Boolean) -> Any?
) : MaxRewardedAdListener {

    /**
     * Load results are not handled here.
     */
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {
        if (slot == 0) {
            logValue("onAdDisplayed", "reward_ad_testing")
        }
        Log.d("RewardedTag", "Ad recorded an impression. Ad id: YOUR_REWARDED_AD_UNIT_ID")
        AppOpenAdManager.showBlocked = true
        if(fragment is MainActivity) {
            fragment.logAnalyticsEvent("reward_ad_impression", true)
        }
    }

    /**
     * Reports onResult(false) but, unlike onAdHidden, neither clears the ad field nor starts a
     * reload.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (slot == 0) {
            logValue("onAdDisplayFailed", "reward_ad_testing")
            if(fragment is MainActivity) {
                fragment.logAnalyticsEvent("reward_ad_display_failed", true)
            }
            Log.e("RewardedTag", "Ad failed to show fullscreen content.")
        } else {
            Log.e("RewardedTag", "Ad failed to show fullscreen content.")
            if(fragment is MainActivity) {
                fragment.logAnalyticsEvent("reward_ad_display_failed", true)
            }
        }
        // If dismiss throws IllegalArgumentException, the exception is swallowed and m_2.b is not
        // set to null.
        try {
            if (!fragment.isFinishing &&!fragment.isDestroyed) {
                m_2.b?.dismiss()
            }
            m_2.b = null
        } catch (e: IllegalArgumentException) { }

        // Notify failure via callback
        onResult(false)

        AppOpenAdManager.showBlocked = false
    }

    override fun onAdClicked(ad: MaxAd) {
        if (slot == 0) {
            logValue("onAdClicked", "reward_ad_testing")
        }
        Log.d("RewardedTag", "Ad was clicked.")
        if(fragment is MainActivity) {
            fragment.logAnalyticsEvent("reward_ad_clicked", true)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        if (slot == 0) {
            logValue("onAdHidden", "reward_ad_testing")
        }
        Log.d("RewardedTag", "Ad dismissed fullscreen content.")
        if(fragment is MainActivity) {
            fragment.logAnalyticsEvent("reward_ad_closed", true)
        }
        try {
            if (!fragment.isFinishing &&!fragment.isDestroyed) {
                m_2.b?.dismiss()
            }
            m_2.b = null
        } catch (e: IllegalArgumentException) { }
        // rewardShown is set before onResult, so an onUserRewarded arriving afterwards delivers
        // true itself.
        rewardShown = true
        onResult(rewardGranted)
        if (slot == 0) {
            firstAd = null
        } else {
            secondAd = null
        }
        // Reloads with this fixed unit ID string and showOnLoad false, not with an ID passed to
        // the listener.
        loadRewardedAd(1, fragment, "YOUR_REWARDED_AD_UNIT_ID", { }, false)
        AppOpenAdManager.showBlocked = false
        // onHidden runs last, after the reload has started and showBlocked has been cleared.
        onHidden(true)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        if (slot == 0) {
            logValue("onUserRewarded", "reward_ad_testing")
        }
        Log.d("RewardedTag", "Reward Given: $ad, isDismissCalled -> $rewardShown")
        // A later onAdHidden will report true; if the hide already happened, onResult(true) is
        // called here.
        rewardGranted = true
        if (rewardShown) {
            onResult(true)
        }
        if (slot == 0) {
            Log.d(
                "RewardedTag",
                "Reward Given: , dismiss called: $rewardShown"
            )
        }
    }
}
