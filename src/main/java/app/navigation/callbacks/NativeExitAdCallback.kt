/*
 * Receives the exit dialog's native-ad load result: a non-null loader logs a show event only once
 * per shared flag, while null logs an error on every call. activityRef must be a MainActivity.
 */
package app.navigation.callbacks

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

class NativeExitAdCallback(
    val shownFlag: Ref.BooleanRef,
    val activityRef: FragmentActivity
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val nativeAd = p1 as MaxNativeAdLoader?
        if (nativeAd != null) {
            if (!shownFlag.element) {
                (activityRef as MainActivity).logAnalyticsEvent("native_exit_ad_show", true)
                shownFlag.element = true
            }
        } else {
            (activityRef as MainActivity).logAnalyticsEvent("native_exit_ad_error", true)
        }
    }
}
