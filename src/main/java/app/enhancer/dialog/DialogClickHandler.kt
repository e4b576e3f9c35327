/*
 * Handles clicks for several unrelated screens through one listener, choosing the branch by mode.
 * Each branch reads owner and extra as the types it expects, so a mismatched pair throws
 * ClassCastException on the first click, not at construction. The purchase branches (modes 4 and
 * up) log an analytics event and then pass the activity, a base plan id and a second id to
 * BillingManager.launchPurchase.
 */
package app.enhancer.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.billing.BillingManager
import app.config.AppConfig
import app.databinding.EditorBinding
import app.navigation.callbacks.BaseFragment
import app.semaphore.SwitchCallback
import com.inmobi.media.L7_2
import com.inmobi.media.l7_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumV2Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer30Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer70Fragment
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView

class DialogClickHandler(
    val mode: Int,
    val owner: Any,
    val extra: Any
) : View.OnClickListener {

    /**
     * Takes the fragment before the activity but stores the activity as owner and the fragment as
     * extra, which matches the branches that cast owner to FragmentActivity.
     */
    constructor(fragment: BaseFragment, activity: FragmentActivity, mode: Int) : this(
        mode,
        activity,
        fragment
    )

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = owner as FragmentActivity
                val dialog = extra as RateUsDialogFragment
                (activity as MainActivity).logAnalyticsEvent("rate_us_close", true)
                // The host must be MainActivity. The callback gets false before dismiss is called,
                // and RateUsDialogFragment wires this mode to its close button.
                dialog.callback(false)
                dialog.dismiss()
            }
            1 -> {
                val fragment = owner as EldeRoResultFragment
                val binding = extra as EditorBinding
                // The permission result is passed unchanged to SwitchCallback mode 3, along with
                // the binding and the fragment.
                fragment.withStoragePermission { SwitchCallback(3, binding, fragment)(it) }
            }
            2 -> {
                val imageAdView = owner as ImageAdContentView
                val callback = extra as View.OnClickListener
                // Passes the clicked view along with the stored pair and adds no logic of its own,
                // as does mode 3.
                ImageAdContentView.b(imageAdView, callback, v)
            }
            3 -> {
                val discountAction = owner as L7_2
                val ad = extra as l7_2
                L7_2.a(discountAction, ad, v)
            }
            4 -> {
                val activity = owner as FragmentActivity
                val fragment = extra as PremiumV2Fragment
                fragment.mainActivity?.logAnalyticsEvent(
                    "clicked_weekly_s${AppConfig.screen}_${MainActivity.lastEventName}", true
                )
                fragment.mainActivity?.logAnalyticsEvent("free_trial_button", true)
                // The trial label is sent as the offer id only when offers exist, planType is not
                // 4 and showTrialLabel is set. Every other case sends an empty string, so planType
                // 4 always takes the else branch.
                if (BillingManager.hasOffers() && AppConfig.planType != 4) {
                    val planId = fragment.basePlanId
                    val offerId = if (AppConfig.showTrialLabel) fragment.trialLabel else ""
                    BillingManager.launchPurchase(activity, planId, offerId)
                } else {
                    BillingManager.launchPurchase(activity, fragment.basePlanId, "")
                }
            }
            5 -> {
                val activity = owner as FragmentActivity
                val fragment = extra as PremiumV3Offer30Fragment
                // Modes 5 and 6 differ only in the fragment type and the 30off or 50off event tag.
                // Both send the fragment's productId as the second purchase argument.
                fragment.mainActivity?.logAnalyticsEvent("clicked_s${AppConfig.screen}_30off_${MainActivity.lastEventName}", true)
                BillingManager.launchPurchase(activity, fragment.basePlanId, fragment.productId)
            }
            6 -> {
                val activity = owner as FragmentActivity
                val fragment = extra as PremiumV3Offer50Fragment
                fragment.mainActivity?.logAnalyticsEvent("clicked_s${AppConfig.screen}_50off_${MainActivity.lastEventName}", true)
                BillingManager.launchPurchase(activity, fragment.basePlanId, fragment.productId)
            }
            else -> {
                // Any mode outside 0 to 6 lands here. It reads the plan and product ids from the
                // fragment's offerState rather than from the fragment itself.
                val activity = owner as FragmentActivity
                val fragment = extra as PremiumV3Offer70Fragment
                fragment.mainActivity?.logAnalyticsEvent("clicked_s${AppConfig.screen}_70off_${MainActivity.lastEventName}", true)
                val offerState = fragment.offerState
                BillingManager.launchPurchase(activity, offerState.basePlanId, offerState.productId)
            }
        }
    }
}
