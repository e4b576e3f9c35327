/*
 * Logs a native ad load result through MainActivity: a non-null loader logs a show only once,
 * guarded by the shared BooleanRef so later loads stay silent, while a null loader logs an error
 * on every call.
 */
package app.galberio

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

class NativeAdLoadCallback(
    val adShown: Ref.BooleanRef,
    val activity: FragmentActivity?
) : (MaxNativeAdLoader?) -> Unit {
    override fun invoke(adLoader: MaxNativeAdLoader?) {
        val ref = adShown
        val activity = activity

        if (adLoader != null) {
            if (!ref.element) {
                (activity as MainActivity).logAnalyticsEvent("native_galberio_edit_ad_show", true)
                ref.element = true
            }
        } else {
            (activity as MainActivity).logAnalyticsEvent("native_galberio_edit_ad_error", true)
        }
    }
}
