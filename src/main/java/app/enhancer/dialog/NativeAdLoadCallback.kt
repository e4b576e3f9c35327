/*
 * Logs a show event the first time a non-null ad loader arrives, then sets the shared flag so this
 * happens once. A null loader, or any later call, logs an error event.
 */
package app.enhancer.dialog

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import kotlin.jvm.internal.Ref

class NativeAdLoadCallback(private val imageLoaded : Ref.BooleanRef) : (MaxNativeAdLoader?) -> Unit{
    override fun invoke(nativeAdLoader: MaxNativeAdLoader?) {
        if (nativeAdLoader != null && !imageLoaded.element) {
            ImageEnhanceDialog.mainActivity?.logAnalyticsEvent("native_dialog_ad_show", true)
            imageLoaded.element = true
        } else {
            ImageEnhanceDialog.mainActivity?.logAnalyticsEvent("native_dialog_ad_error", true)
        }
    }

}
