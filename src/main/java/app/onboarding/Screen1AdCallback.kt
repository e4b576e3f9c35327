/*
 * Handles the native ad result for the first onboarding page as a function object passed to
 * NativeAdManager. It shares the BooleanRef created in FeatureScreen1Fragment.setMenuVisibility
 * and places the ad into that fragment's admobContainer.
 */
package app.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

class Screen1AdCallback(
    private val defaultAdShown: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val fragment: FeatureScreen1Fragment
) : (Boolean, MaxNativeAdView?, Boolean) -> Unit {
    override fun invoke(success: Boolean, adView: MaxNativeAdView?, shouldLog: Boolean) {
        if (success) {
            // Only the first success per request goes further; the shared flag blocks later
            // successes.
            if (!defaultAdShown.element) {
                if (shouldLog) {
                    (activity as MainActivity).logAnalyticsEvent("native_feature_screen_1_ad_shown", true)
                }
                defaultAdShown.element = true
                try {
                    // A null fragment view means the page was torn down, so the containers are
                    // hidden instead.
                    if (adView != null && fragment.view != null) {
                        fragment.binding.loader.visibility = View.GONE
                        try {
                            // Removes the ad view from any previous parent so addView does not
                            // throw; errors here are ignored.
                            adView.parent.let { parent ->
                                if (parent is ViewGroup) {
                                    parent.removeView(adView)
                                }
                            }
                        } catch (e: Exception) {
                        }
                        // Removes earlier children so only this ad is shown.
                        fragment.binding.admobContainer.removeAllViews()
                        fragment.binding.admobContainer.addView(adView)
                    } else {
                        fragment.binding.nativeContainer.visibility = View.GONE
                        fragment.binding.admobContainer.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            (activity as MainActivity).logAnalyticsEvent("native_feature_screen_1_ad_error", true)
        }
    }
}
