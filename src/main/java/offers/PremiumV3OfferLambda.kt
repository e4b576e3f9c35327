package offers

import android.support.v4.media.session.a_2
import app.bitmap.privacyPolicyUrl
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer30Fragment

/**
 * The 30 % and 70 % offers' links, as the 50 % offer's: kind 1 closes the offer (while it is the
 * current screen), kind 2 opens the privacy policy.
 */
class PremiumV3OfferLambda(val fragment: BaseFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            if (fragment.activity != null) {
                fragment.mainActivity?.logAnalyticsEvent("close_premium", true)
                val offerScreen = if (fragment is PremiumV3Offer30Fragment) 2131297713 else 2131297715
                val navController = a_2.j(fragment)
                val destination = navController.g()
                if (destination != null && destination.h == offerScreen) {
                    navController.m()
                }
            }
        } else {
            fragment.mainActivity?.logAnalyticsEvent("privacy_policy_click", true)
            fragment.context?.let { privacyPolicyUrl(it) }
        }
    }
}
