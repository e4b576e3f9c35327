package app.ui.feature

import app.ads2.InterstitialAds
import app.databinding.Screen1Binding
import com.gardevex.aiphotoenhancer.ui.fragments.feature.FeatureFragment
import prefs.AppContextHolder

/**
 * The feature screen's callbacks, picked by kind: 0 inflates its binding, 1 is the Next button
 * (the interstitial, whose result FeatureAdCallback routes), any other kind gives the context
 * holder the screen reads its preferences through.
 */
class FeatureFragmentAction(val fragment: FeatureFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Screen1Binding.inflate(fragment.layoutInflater)
        1 -> {
            // Without an activity no ad can show, and the screen goes straight on.
            val activity = fragment.activity
            if (activity != null) {
                InterstitialAds.showAd(activity) { code -> FeatureAdCallback(fragment, activity, 0).invoke(code) }
            } else {
                fragment.navigateToNextScreen()
            }
            Unit
        }
        else -> AppContextHolder(fragment.requireContext())
    }
}
