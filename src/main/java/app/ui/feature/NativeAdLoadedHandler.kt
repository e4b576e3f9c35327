package app.ui.feature

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.feature.FeatureFragment
import kotlin.jvm.internal.Ref

/**
 * The feature screen's native ad callback: the first success of a load puts the ad in the AdMob
 * container, a load without an ad view (or a screen without a view) hides both containers.
 */
class NativeAdLoadedHandler(
    private val adShown: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val fragment: FeatureFragment
) : (Boolean, MaxNativeAdView?, Boolean) -> Unit {
    override fun invoke(success: Boolean, adView: MaxNativeAdView?, shouldLog: Boolean) {
        if (!success) {
            (activity as MainActivity).logAnalyticsEvent("native_feature_screen_ad_error", true)
            return
        }
        if (adShown.element) return
        if (shouldLog) (activity as MainActivity).logAnalyticsEvent("native_feature_screen_ad_shown", true)
        adShown.element = true
        if (adView != null && fragment.view != null) {
            fragment.binding.loader.visibility = View.GONE
            (adView.parent as? ViewGroup)?.removeView(adView)
            fragment.binding.admobContainer.removeAllViews()
            fragment.binding.admobContainer.addView(adView)
        } else {
            fragment.binding.nativeContainer.visibility = View.GONE
            fragment.binding.admobContainer.visibility = View.GONE
        }
    }
}
