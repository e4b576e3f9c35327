/*
 * Routes the user on from the animation screen, using the premium_user and APP_RUN_COUNT values in
 * the app_data preferences and AppConfig.flowStrategy. Premium users go straight to the fragment's
 * next screen. Under strategy 1, non-premium users get an interstitial or app-open ad first; under
 * strategy 2 they are sent to a premium offer or paywall screen. No branch navigates unless the
 * stored run count is exactly 1; other counts, and strategies other than 1 and 2, only log.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import app.ads2.InterstitialAds
import app.bitmap.getAppStateHolder
import app.bitmap.logValue
import app.config.AppConfig
import app.semaphore.SwitchCallback
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment
import s0.J_2
import coroutine.context.G_2

/**
 * Decides where onboarding continues after the animation screen, based on the premium state,
 * the flow strategy and the app run count.
 */
internal class NavigateAheadContinuation(private val fragment: AnimationFragment) : suspend (G_2) -> Unit {
    /** AnimationFragment launches it in the coroutine constructor form. */
    constructor(fragment: AnimationFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /**
     * Returns early when the fragment has no activity, so nothing below runs for a detached
     * fragment.
     */
    override suspend fun invoke(scope: G_2) {
        val activity = fragment.activity ?: return
        val adManager = fragment.adManager
        // isPremium and the first appRunCount only reach the two log lines, and the branches below
        // reread both preferences themselves; without an adManager each stays null.
        var isPremium: Boolean? = null
        if (adManager != null) {
            val prefs =
                adManager.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            isPremium =
                prefs.getBoolean("premium_user", false) || true
        }
        logValue("navigateAhead: ${isPremium} ", "AnimationFragment")


        val adManager2 = fragment.adManager
        var appRunCount: Int? = null
        if (adManager2 != null) {
            val prefs =
                adManager2.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
            appRunCount = prefs.getInt("APP_RUN_COUNT", 0)
        }
        logValue("navigateAhead: ${appRunCount}", "AnimationFragment")

        // Takes the premium branch only when adManager and its context exist and premium_user is
        // true; a missing adManager falls to the non-premium branch.
        if (fragment.adManager?.context?.getSharedPreferences(
                "app_data",
                Context.MODE_PRIVATE
            )?.getBoolean("premium_user", false) == true
        ) {
            logValue("Premium User Navigation", "AnimationFragment")
            (activity as MainActivity).premiumStatus.h(true)

            // Strategies 1 and 2 act the same for premium users: navigateToNextScreen runs only
            // when APP_RUN_COUNT is exactly 1. A missing key gives 0 and a null adManager gives
            // null, so counts such as 0 or 2 just log and the screen stays put.
            when (AppConfig.flowStrategy) {
                1 -> {
                    val adManager2 = fragment.adManager
                    var appRunCount: Int? = null
                    if (adManager2 != null) {
                        val prefs =
                            adManager2.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                        appRunCount = prefs.getInt("APP_RUN_COUNT", 0)
                    }
                    if (appRunCount == 1) {
                        logValue("navigateAhead: 1st Run", "AnimationFragment")

                        fragment.navigateToNextScreen()
                    } else {
                        logValue(
                            "navigateAhead: app count wrong value & un-handled flow!",
                            "AnimationFragment"
                        )
                    }
                }
                2 -> {
                    val adManager2 = fragment.adManager
                    var appRunCount: Int? = null
                    if (adManager2 != null) {
                        val prefs =
                            adManager2.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                        appRunCount = prefs.getInt("APP_RUN_COUNT", 0)
                    }
                    if (appRunCount == 1) {
                        logValue("navigateAhead: 1st Run", "AnimationFragment")

                        fragment.navigateToNextScreen()
                    } else {
                        logValue(
                            "navigateAhead: app count wrong value & un-handled flow!",
                            "AnimationFragment"
                        )
                    }
                }

                else -> {
                    logValue("navigateAhead: flow strategy wrong value!", "AnimationFragment")
                }
            }
        } else {
            logValue("Non Premium User Navigation", "AnimationFragment")
            // For non-premium strategy 1 with run count 1, useInterstitial chooses between an
            // interstitial shown with force = true, whose follow-up is left to SwitchCallback, and
            // an app-open ad.
            when (AppConfig.flowStrategy) {
                1 -> {
                    val adManager2 = fragment.adManager
                    var appRunCount: Int? = null
                    if (adManager2 != null) {
                        val prefs =
                            adManager2.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                        appRunCount = prefs.getInt("APP_RUN_COUNT", 0)
                    }
                    if (appRunCount == 1) {
                        logValue("navigateAhead: 1st Run", "AnimationFragment")
                        if (AppConfig.useInterstitial)
                            InterstitialAds.showInterstitial(
                                activity,
                                adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                                force = true,
                                callback = SwitchCallback(2, activity, fragment)
                            )
                        else {
                            logValue("Called App open", "AnimationFragment_ad")
                            // The app-open request and the navigation happen in the same step;
                            // navigateToNextScreen does not wait on the ad.
                            fragment.activity?.getAppStateHolder()?.showAd()
                            fragment.navigateToNextScreen()
                        }
                    } else {
                        logValue(
                            "navigateAhead: app count wrong value & un-handled flow!",
                            "AnimationFragment"
                        )
                    }
                }
                2 -> {
                    val adManager2 = fragment.adManager
                    var appRunCount: Int? = null
                    if (adManager2 != null) {
                        val prefs =
                            adManager2.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                        appRunCount = prefs.getInt("APP_RUN_COUNT", 0)
                    }
                    // Strategy 2 needs run count 1 and an existing fragment view; if either is
                    // missing, nothing navigates.
                    if (appRunCount == 1) {
                        logValue("navigateAhead: 1st Run", "AnimationFragment")
                        val animationView = fragment.view
                        if (animationView != null) {
                            // The h value of this result is compared with
                            // onboardingFeatureScreen1Fragment below, so a null result or any
                            // other value skips navigation without logging.
                            val actualCurrentDest = android.support.v4.media.session.a_2.j(fragment).g()

                            // Only navigate if we're actually on feature_screen_1
                            if (actualCurrentDest?.h == R.id.onboardingFeatureScreen1Fragment) {
                                // lastEventName is set before either navigation, and both targets
                                // receive splash = true.
                                MainActivity.lastEventName = "onboard"
                                val navigateArgs = Bundle().apply {
                                    putBoolean("splash", true)
                                }

                                // Both targets pop the back stack up to the first feature screen (inclusive)
                                if (AppConfig.flow == 3) {
                                    android.support.v4.media.session.a_2.j(fragment).k(
                                        R.id.action_animationFragment_to_premiumOfferFragment,
                                        navigateArgs,
                                        J_2(false, false, R.id.onboardingFeatureScreen1Fragment, true, false, -1, -1, -1, -1)
                                    )
                                } else {
                                    android.support.v4.media.session.a_2.j(fragment).k(
                                        R.id.action_animationFragment_to_premiumPaywallFragment,
                                        navigateArgs,
                                        J_2(false, false, R.id.onboardingFeatureScreen1Fragment, true, false, -1, -1, -1, -1)
                                    )
                                }
                            }
                        }

                    } else {
                        logValue(
                            "navigateAhead: app count wrong value & un-handled flow!",
                            "AnimationFragment"
                        )
                    }
                }

                else -> {
                    // Strategy values other than 1 and 2 only log, in both the premium and the
                    // non-premium branch.
                    logValue("navigateAhead: flow strategy wrong value!", "AnimationFragment")

                }
            }
        }
    }

}
