package app.ads3

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.ads.MaxRewardedAd
import com.facebook.appevents.m_2
import com.smaato.sdk.core.dnsbasedresource.a_2
import app.bitmap.logValue
import app.billing.BillingManager
import app.enhancer.upscale.CallbackAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppOpenAdManager

/**
 * Holds at most one ad per index. isLoading is shared by both indexes, so a load for one index
 * blocks a load for the other.
 */
object RewardedAdManager {
    var firstAd: MaxRewardedAd? = null
    var secondAd: MaxRewardedAd? = null
    var rewardGranted: Boolean = false
    var rewardShown: Boolean = false
    var isLoading = false

    /** The manager as the result screens reach it. */
    val instance: RewardedAdManager get() = this

    @JvmStatic
    fun loadRewardedAd(
        adIndex: Int,
        activity: Activity,
        adId: String,
        rewardGiven: (Boolean) -> Unit,
        showDialogue: Boolean
    ) {
        logValue("loadAndShowRewardedAd", "reward_ad_testing")

        // Premium users get the reward at once, before m_2.l runs or any load starts.
        if (BillingManager.isPremium) {
            rewardGiven(true)
            return
        }

        if (showDialogue) {
            m_2.l(activity)
        }

        when (adIndex) {
            1 -> {
                // A request while this ad exists or any load is running reports false instead of
                // waiting.
                if (firstAd == null && !isLoading) {
                    isLoading = true
                    // Set before loadAd, so it is already true when the listener callbacks run.
                    AppOpenAdManager.showBlocked = true

                    Log.i("RewardedTag", "loadRewardedAd: ")

                    // Listener index 0 goes with adIndex 1, and 1 with adIndex 2. The listener
                    // keeps the caller's rewardGiven and showDialogue.
                    firstAd = MaxRewardedAd.getInstance(adId, activity).apply {
                        setRevenueListener(a_2(23))
                        setListener(
                            RewardedActivityListener(
                                0,
                                activity,
                                adId,
                                rewardGiven,
                                showDialogue
                            )
                        )
                    }
                    firstAd?.loadAd()

                } else {
                    // If dismiss throws IllegalArgumentException, the exception is ignored and
                    // m_2.b keeps its value.
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            m_2.b?.dismiss()
                        }
                        m_2.b = null
                    } catch (e: IllegalArgumentException) {
                    }
                    rewardGiven(false)
                }
            }

            2 -> {
                if (secondAd == null && !isLoading) {
                    isLoading = true
                    AppOpenAdManager.showBlocked = true
                    Log.i("RewardedTag", "loadRewardedAd: ")

                    secondAd = MaxRewardedAd.getInstance(adId, activity).apply {
                        setRevenueListener(a_2(24))
                        setListener(
                            RewardedActivityListener(
                                1,
                                activity,
                                adId,
                                rewardGiven,
                                showDialogue
                            )
                        )
                    }
                    secondAd?.loadAd()

                } else {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            m_2.b?.dismiss()
                        }
                        m_2.b = null
                    } catch (e: IllegalArgumentException) {
                    }
                    rewardGiven(false)
                }
            }
        }
    }

    /**
     * Handles adIndex 1 and 2 only; any other index does nothing. Without a loaded ad it starts a
     * load with showDialogue true and wraps rewardGiven in a CallbackAdapter.
     */
    fun showRewardedAd(
        adIndex: Int,
        activity: FragmentActivity,
        rewardGiven: (Boolean) -> Any?,
        onDismiss: (Boolean) -> Any?
    ) {
        Log.i("reward_ad_testing", "showRewardedAd: ")

        if (BillingManager.isPremium) {
            rewardGiven(true)
            return
        }

        when (adIndex) {
            1 -> {
                Log.i("reward_ad_testing", "showRewardedAd: 111 $firstAd")
                // Replaces the load-time listener so that show events reach this caller's
                // rewardGiven and onDismiss.
                firstAd?.let { ad ->
                    ad.setListener(RewardedFragmentListener(0, activity, rewardGiven, onDismiss))
                    CoroutineScope(Dispatchers.Main).launch {
                        showRewardedCoroutine(activity, rewardGiven, onDismiss)
                    }
                } ?: run {
                    loadRewardedAd(
                        1,
                        activity,
                        "YOUR_AD_UNIT_ID",
                        CallbackAdapter(11, rewardGiven),
                        true
                    )
                }
            }

            2 -> {
                secondAd?.let { ad ->
                    ad.setListener(RewardedFragmentListener(1, activity, rewardGiven, onDismiss))
                    CoroutineScope(Dispatchers.Main).launch {
                        // onDismiss is not passed to the coroutine; only the listener set above
                        // receives it.
                        showRewardedAdCoroutine(activity, rewardGiven)
                    }
                } ?: run {
                    loadRewardedAd(
                        1,
                        activity,
                        "YOUR_AD_UNIT_ID",
                        CallbackAdapter(12, rewardGiven),
                        true
                    )
                }
            }
        }
    }
}
