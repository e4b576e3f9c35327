/*
 * Runs one of three premium-screen actions, chosen by kind, when invoked with no arguments. Kind 0
 * inflates the subscription detail layout and builds a SubscriptionDetailBinding from it, throwing
 * if any required child view is absent. Kind 1 closes the premium screen and logs close_premium.
 * When the screen was opened from the splash, kind 1 also records a run count and moves on to the
 * main screen through either an interstitial or an app-open ad. Any other kind logs the close and
 * pops the screen off the back stack, reading fragment state such as fromSplash and billingManager
 * but keeping none of its own.
 */
package app.premium.callbacks

import android.support.v4.media.session.a_2
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavOptions
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment
import app.databinding.SubscriptionDetailBinding
import app.views.ViewFinder
import app.holders.BulkShareImageHolder
import app.ads2.InterstitialAds
import app.util.getAppStateHolder
import app.config.AppConfig
import app.prefs.StringUtils

/**
 * kind is fixed at construction, so one instance always performs the same action; every value
 * other than 0 and 1 takes the final branch.
 */
class PremiumActions(
    private val fragment: PremiumFragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * Returns the new binding for kind 0 and Unit for every other kind; kind 0 never reaches the
     * Unit return, since it either returns the binding or throws.
     */
    override operator fun invoke(): Any {
        when (kind) {
            0 -> {
                // The layout is inflated with no parent and is not attached, so the caller decides
                // where the returned root goes.
                val view = fragment.layoutInflater.inflate(R.layout.subscription_detail, null, false)
                // id always holds the ID being checked, so when a lookup fails the throw below can
                // name exactly that view.
                var id = R.id.bestDealCorner
                // Some lookups, such as this one, only confirm that the view exists; their results
                // are not passed to the binding, but a missing view still aborts the build.
                if (ViewFinder.findView(id, view) as CardView? != null) {
                    id = R.id.bestDealPlanFrame
                    if (ViewFinder.findView(id, view) as CardView? != null) {
                        id = R.id.bestDealPlanLayout
                        if (ViewFinder.findView(id, view) as CardView? != null) {
                            id = R.id.bfSlider
                            val slider = ViewFinder.findView(id, view) as BeforeAfterSlider?
                            if (slider != null) {
                                id = R.id.priceDetailPlan1
                                if (ViewFinder.findView(id, view) as TextView? != null) {
                                    id = R.id.priceDetailPlan2
                                    if (ViewFinder.findView(id, view) as TextView? != null) {
                                        id = R.id.qualityImg
                                        val imageView = ViewFinder.findView(id, view) as ImageView?
                                        if (imageView != null) {
                                            id = R.id.qualityImgBoosted
                                            if (ViewFinder.findView(id, view) as ImageView? != null) {
                                                id = R.id.quarterlyLayout
                                                val quarterlyLayout = ViewFinder.findView(id, view) as LinearLayout?
                                                if (quarterlyLayout != null) {
                                                    id = R.id.secretlyPriced
                                                    if (ViewFinder.findView(id, view) as LinearLayout? != null) {
                                                        id = R.id.stickyCornerPlan
                                                        if (ViewFinder.findView(id, view) as LinearLayout? != null) {
                                                            id = R.id.toolbar
                                                            val tb = ViewFinder.findView(id, view)
                                                            if (tb != null) {
                                                                // The toolbar, unclock and upgradePriceLayout views
                                                                // are each wrapped by BulkShareImageHolder.bind and
                                                                // passed on as nested bindings rather than as raw
                                                                // views.
                                                                val b = BulkShareImageHolder.bind(tb)
                                                                id = R.id.tvGoPremiumWeekly
                                                                val weeklyTv = ViewFinder.findView(id, view) as TextView?
                                                                if (weeklyTv != null) {
                                                                    id = R.id.tvGoPremiumWeeklyOld
                                                                    val weeklyOldTv = ViewFinder.findView(id, view) as TextView?
                                                                    if (weeklyOldTv != null) {
                                                                        id = R.id.tvQuarterly
                                                                        val quarterlyTv = ViewFinder.findView(id, view) as TextView?
                                                                        if (quarterlyTv != null) {
                                                                            id = R.id.tvQuarterlyOld
                                                                            val quarterlyOldTv = ViewFinder.findView(id, view) as TextView?
                                                                            if (quarterlyOldTv != null) {
                                                                                id = R.id.txtVSpecial
                                                                                val specialTv = ViewFinder.findView(id, view) as TextView?
                                                                                if (specialTv != null) {
                                                                                    id = R.id.unclock
                                                                                    val unclockTb = ViewFinder.findView(id, view)
                                                                                    if (unclockTb != null) {
                                                                                        val ub = BulkShareImageHolder.bind(unclockTb)
                                                                                        id = R.id.upgradePriceLayout
                                                                                        val upgradeView = ViewFinder.findView(id, view)
                                                                                        if (upgradeView != null) {
                                                                                            val ub2 = BulkShareImageHolder.bind(upgradeView)
                                                                                            // Arguments follow the binding constructor's order:
                                                                                            // the root, slider, image and quarterly layout, then
                                                                                            // the toolbar binding, the five text views and the
                                                                                            // two nested bindings. The root cast assumes the
                                                                                            // layout's top view is a ConstraintLayout.
                                                                                            return SubscriptionDetailBinding(
                                                                                                view as ConstraintLayout,
                                                                                                slider,
                                                                                                imageView,
                                                                                                quarterlyLayout,
                                                                                                b,
                                                                                                weeklyTv,
                                                                                                weeklyOldTv,
                                                                                                quarterlyTv,
                                                                                                quarterlyOldTv,
                                                                                                specialTv,
                                                                                                ub,
                                                                                                ub2
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if qualityImgBoosted is
                // missing, id still equals R.id.qualityImgBoosted here, and the message ends with
                // that view's resource name.
                val resId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resId))
            }

            // The close event is logged before any check, so it is sent even when the premium
            // screen is no longer the current destination.
            1 -> {
                (fragment.activity as MainActivity?)?.logAnalyticsEvent("close_premium", true)

                val nav = a_2.j(fragment)
                // Nothing else happens unless the premium screen is still current, so a second
                // invocation after leaving does not pop or navigate away from another screen.
                if (nav.currentDestination?.id == R.id.premiumFragment) {
                    // When the screen was opened from the splash, it moves forward to the main
                    // screen instead of popping. If the activity or billingManager is null,
                    // nothing happens and the screen stays.
                    if (fragment.fromSplash) {
                        fragment.activity?.let { activity ->
                            fragment.billingManager?.let { billingManager ->
                                val sharedPref = StringUtils.editSharedPreferences(billingManager.context, "app_data", 0, "getSharedPreferences(...)")
                                // APP_RUN_COUNT is set to the fixed value 2 rather than
                                // incremented from its stored value, and the change is written
                                // with apply, which saves asynchronously.
                                val count = 2
                                sharedPref.putInt("APP_RUN_COUNT", count).apply()
                                sharedPref.apply()

                                // With interstitials enabled, the ad's result code goes to
                                // PremiumCallbacks kind 0. That callback navigates to the main
                                // screen on 0, does nothing on 2 and marks premium as active on
                                // other values.
                                if (AppConfig.interstitialEnabled) {
                                    InterstitialAds.showAndLoadInterstitial(activity) { PremiumCallbacks(fragment, 0)(it) }
                                } else {
                                    Log.d("called_app_open", "navigateAhead: inside ")
                                    // Otherwise an app-open ad is requested through the app state
                                    // holder, if there is one, and navigation follows in the same
                                    // call.
                                    fragment.activity?.getAppStateHolder()?.showAd()

                                    // The destination is read again because, in the Navigation
                                    // library, navigating with an action that does not start at
                                    // the current destination throws.
                                    if (a_2.j(fragment).currentDestination?.id == R.id.premiumFragment) {
                                        // Pops the premium screen itself off the back stack
                                        val options = NavOptions.Builder()
                                            .setPopUpTo(R.id.premiumFragment, true)
                                            .build()
                                        a_2.j(fragment).navigate(R.id.action_premiumFragment_to_mainFragment, null, options)
                                    }
                                }
                            }
                        }
                    } else {
                        // When the screen was not opened from the splash, it is simply removed,
                        // returning to whatever screen opened it.
                        nav.popBackStack()
                    }
                }
            }

            else -> {
                // Fallback for other kinds: it closes only when the premium screen is current.
                // Unlike kind 1, it logs the event after that check and never goes to the main
                // screen.
                if (a_2.j(fragment).currentDestination?.id == R.id.premiumFragment) {
                    Log.d("Analytics", "close_premium")
                    (fragment.activity as MainActivity?)?.logAnalyticsEvent("close_premium", true)
                    a_2.j(fragment).popBackStack()
                }
            }
        }
        return Unit
    }
}
