/*
 * Handles a numeric result code, with branch choosing the reaction. In both branches, code 0 moves
 * to the next screen and code 2 does nothing. For other codes, branch 0 may call
 * forceUpdateStatus.h(true), then moves on and calls premiumStatus.h(true). Other branches call
 * premiumStatus.h(true) without moving on.
 */
package app.ui.feature

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.feature.FeatureFragment

class FeatureAdCallback(
    private val fragment: FeatureFragment,
    private val activity: FragmentActivity?,
    private val branch: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value must be a Number or the cast throws; a fractional value is truncated by toInt.
        val callbackValue = (value as Number).toInt()
        when(branch){
            0->{
                logValue("Callback Value: $callbackValue", "FeatureFragment_ad")
                when(callbackValue) {
                    0 -> {
                        fragment.navigateToNextScreen()
                    }
                    2 -> {

                    }
                    else -> {
                        // forceUpdateStatus.h(true) runs only when "premiumOffer30Shown" is "1"
                        // and "premiumOffer50Shown" is "0". Both default to "0", and a stored
                        // non-integer string makes toInt throw.
                        val is30PremiumOfferShown = (fragment.featureViewModel.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("premiumOffer30Shown","0") as String).toInt()
                        if (is30PremiumOfferShown == 1){
                            val is50PremiumOfferShown = (fragment.featureViewModel.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getString("premiumOffer50Shown","0") as String).toInt()
                            if (is50PremiumOfferShown == 0){
                                (activity as MainActivity).forceUpdateStatus.h(true)
                            }
                        }
                        fragment.navigateToNextScreen()
                        // This uses the fragment's current activity, not the constructor's, so the
                        // call is skipped when the fragment is detached.
                        fragment.activity?.let {
                            (it as MainActivity).premiumStatus.h(true)
                        }
                    }
                }
            }else->{
                logValue("Callback Value: $callbackValue", "FeatureFragment_ad")
                when(callbackValue) {
                    0 -> {
                        fragment.navigateToNextScreen()
                    }
                    2 -> {

                    }
                    else -> {
                        (activity as MainActivity).premiumStatus.h(true)
                    }
                }
            }
        }

    }
}
