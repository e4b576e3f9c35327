/*
 * Callback run when a native ad load finishes on the share screen. A non-null loader sends the
 * show event only the first time, tracked through the shared adShownFlag, while null sends the
 * error event on every call. Exceptions are swallowed, so the callback never throws.
 */
package app.share.ui

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.gardevex.aiphotoenhancer.ui.fragments.share.ShareFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class NativeAdLoadedLambda(
    val adShownFlag: Ref.BooleanRef,
    val fragment: ShareFragment
) : Lambda<Unit>(1), Function1<MaxNativeAdLoader?, Unit> {

    override fun invoke(maxNativeAdLoader: MaxNativeAdLoader?) {
        try {
            if (maxNativeAdLoader != null) {
                if (!adShownFlag.element) {
                    fragment.mainActivity?.logAnalyticsEvent("native_share_ad_show", true)
                    adShownFlag.element = true
                }
            } else {
                fragment.mainActivity?.logAnalyticsEvent("native_share_edit_ad_error", true)
            }
        } catch (_: Exception) {
        }
    }
}
