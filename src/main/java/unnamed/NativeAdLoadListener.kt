/*
 * Handles the MAX native ad load result for one NativeAdManager request and puts it on screen. On
 * failure it passes null to the callback and hides the parent. On success it hands the manager's
 * loader to the callback, releases the previous ad through that loader, records the new ad on the
 * manager and swaps the ad view into the container. MainActivity hosts also get an analytics event
 * at each step.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class NativeAdLoadListener(
    val nativeParent: ConstraintLayout,
    val manager: NativeAdManager,
    val activity: Activity,
    val adContainer: ViewGroup,
    val callback: (MaxNativeAdLoader?) -> Unit
) : MaxNativeAdListener() {
    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        if (activity is MainActivity) activity.logAnalyticsEvent("native_ad_clicked", true)
    }

    override fun onNativeAdExpired(p0: MaxAd) {
        super.onNativeAdExpired(p0)
    }

    override fun onNativeAdLoadFailed(p0: String, error: MaxError) {
        super.onNativeAdLoadFailed(p0, error)
        Log.i("native_ad_log", "onNativeAdLoadFailed: $error")
        if (activity is MainActivity) activity.logAnalyticsEvent("native_ad_failed", true)
        callback(null)
        nativeParent.visibility = View.GONE
    }

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(adView, ad)
        nativeParent.findViewById<TextView>(R.id.ad_notification_view)?.visibility = View.GONE
        Log.i("native_ad_log", "onNativeAdLoaded: with ad id 0e2eb6a148c167bd")
        if (activity is MainActivity) activity.logAnalyticsEvent("native_ad_loaded", true)
        manager.nativeAdLoader?.let { callback(it) }
        // The old ad is destroyed before nativeAd is overwritten, because afterwards no reference
        // to it remains. The first load finds nativeAd null and skips this step.
        manager.nativeAd?.let { manager.nativeAdLoader?.destroy(it) }
        manager.nativeAd = ad
        adContainer.removeAllViews()
        adContainer.addView(adView)
        if (activity is MainActivity) activity.logAnalyticsEvent("native_ad_impression", true)
    }
}
