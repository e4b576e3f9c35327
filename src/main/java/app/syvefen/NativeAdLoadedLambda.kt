/*
 * Receives a native ad load result. A non-null MaxNativeAdLoader counts as a loaded ad and null
 * counts as a failure, and each case logs its own analytics event through MainActivity.
 */
package app.syvefen

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref

internal class NativeAdLoadedLambda(
    private val shownFlag: Ref.BooleanRef,
    private val activity: FragmentActivity?,
) : (Any?) -> Unit {
    override fun invoke(ad: Any?) {
        val native = ad as MaxNativeAdLoader?
        if (native != null) {
            // The shared flag lets the show event be logged at most once per flag, while errors
            // are logged on every call.
            if (!shownFlag.element) {
                (activity as MainActivity).logAnalyticsEvent(
                    "native_saved_ad_show", true
                )
                shownFlag.element = true
            }
        } else {
            (activity as MainActivity).logAnalyticsEvent(
                "native_saved_edit_ad_error", true
            )
        }
    }
}
