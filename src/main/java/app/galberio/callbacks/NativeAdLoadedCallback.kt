package app.galberio.callbacks

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Native ad load callback for the template selection screen.
 *
 * Logs the ad-shown event once per [adShownFlag], or the error event when no loader is given.
 */
internal class NativeAdLoadedCallback(
    private val adShownFlag: Ref.BooleanRef,
    private val activity: FragmentActivity?,
) : (MaxNativeAdLoader?) -> Unit {
    /**
     * A null loader is treated as a failed load, and the error event is logged on every failure.
     */
    override fun invoke(loader: MaxNativeAdLoader?) {
        if (loader != null) {
            // The shared flag logs the shown event at most once, however many loads succeed.
            if (!adShownFlag.element) {
                (activity as MainActivity).logAnalyticsEvent("native_template_selection_ad_show", true)
                adShownFlag.element = true
            }
        } else {
            (activity as MainActivity).logAnalyticsEvent("native_template_selection_edit_ad_error", true)
        }
    }
}
