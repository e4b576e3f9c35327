/*
 * Handles native-ad load results for feature screen 3. It places the first successfully loaded ad
 * view into the fragment's admob container, or hides both ad containers, and logs an error event
 * on each failure.
 */
package app.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import m9.a_2

/**
 * adShownFlag is a Ref.BooleanRef held outside this object, so the shown state lasts across
 * invocations and is shared with whoever passed it in.
 */
internal class NativeAdScreen3Callback(
    private val adShownFlag: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val fragment: FeatureScreen3Fragment,
) : Lambda<Any>(3), a_2 {
    /**
     * The three arguments arrive untyped and are cast to Boolean, MaxNativeAdView? and Boolean;
     * any other type throws ClassCastException.
     */
    override fun invoke(loadedAny: Any?, adViewAny: Any?, logShownAny: Any?): Any {
        val loaded = loadedAny as Boolean
        val adView = adViewAny as MaxNativeAdView?
        val logShown = logShownAny as Boolean
        if (loaded) {
            if (!adShownFlag.element) {
                if (logShown) {
                    (activity as MainActivity).logAnalyticsEvent("native_feature_screen_3_ad_shown", true)
                }

                // Set the flag before the try-catch
                adShownFlag.element = true

                // Because the flag was already set, an exception inside this try still stops any
                // later load from being placed.
                try {
                    // A null ad view, or a fragment whose view is gone, hides both containers
                    // instead.
                    if (adView != null && fragment.view != null) {
                        fragment.binding.loadingOverlay.visibility = View.GONE

                        try {
                            (adView.parent as? ViewGroup)?.removeView(adView)
                        } catch (_: Exception) {
                        }
                        fragment.binding.admobContainer.removeAllViews()
                        fragment.binding.admobContainer.addView(adView)
                    } else {
                        fragment.binding.nativeContainer.visibility = View.GONE
                        fragment.binding.admobContainer.visibility = View.GONE
                    }
                } catch (_: Exception) {
                    // Handle any exceptions silently to prevent crashes
                }
            }
        } else {
            (activity as MainActivity).logAnalyticsEvent("native_feature_screen_3_ad_error", true)
        }
        return Unit
    }

}
