/*
 * Shows one loaded native ad, or hides its slot on failure. On success the ad view goes into the
 * container frame, and empty media and icon views are hidden or shown depending on adType. The
 * outer layout is revealed with its shimmer text hidden, the view is cached in the NativeAdManager
 * slot picked by bannerNumber, and the curried callback gets (true, view, true). On failure the
 * layout and frame are hidden and the callback gets (false, null, false). Analytics events are
 * sent only when the parent activity is a MainActivity.
 */
package app.ads3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import app.semaphore.CurriedCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class NativeAdListener(
    val owner: NativeAdManager,
    val parentActivity: FragmentActivity,
    val nativeAdContainerId: FrameLayout,
    val adType: Int,
    val layoutViewId: ConstraintLayout,
    val bannerNumber:Int,
    val callback: CurriedCallback
) :
    MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        logValue("onNativeAdLoaded:","native_ad_log")
        if (parentActivity is MainActivity) {
            parentActivity.logAnalyticsEvent("native_ad_loaded", true)
        }


        // Clears the frame first so it holds only this ad and no view from an earlier load.
        nativeAdContainerId.removeAllViews()

        nativeAdContainerId.addView(nativeAdView)

        if (parentActivity is MainActivity) {
            parentActivity.logAnalyticsEvent("native_ad_impression", true)
        }

        nativeAdView?.let { adView ->

            when(adType)
            {
                in 80..120-> {
                    // NativeAdManager passes 100 as adType, which lands in this branch; an empty
                    // media frame or an icon with no drawable is hidden so the layout closes up
                    // around the missing asset.
                    val mediaViewNative = adView.findViewById<FrameLayout>(R.id.ad_media)
                    val callToAction = adView.findViewById<ImageView>(R.id.ad_icon)

                    if (mediaViewNative!=null && mediaViewNative.childCount==0)
                        mediaViewNative.visibility = View.GONE
                    if (callToAction?.drawable==null && callToAction!=null)
                        callToAction.visibility = View.GONE
                }
                else -> {
                    val mediaViewNative = adView.findViewById<FrameLayout>(R.id.ad_media)
                    // For other adTypes, an empty media frame is made visible instead of hidden.
                    if (mediaViewNative!=null && mediaViewNative.childCount==0)
                        mediaViewNative.visibility = View.VISIBLE
                }
            }


            layoutViewId.visibility = View.VISIBLE
            // The shimmer text was made visible by NativeAdManager before the request, so it is
            // hidden once real content is in place.
            layoutViewId.findViewById<TextView?>(R.id.shimmer_ad_view)?.visibility = View.GONE

            nativeAdContainerId.removeAllViews()
            nativeAdContainerId.addView(adView)

            // bannerNumber receives the manager's adType; 1 to 3 map to their own slots, while 0
            // or any other value lands in cachedAdView0, which later loads for that slot return
            // without a new request.
            when(bannerNumber){
                1-> NativeAdManager.cachedAdView1 = adView
                2-> NativeAdManager.cachedAdView2 = adView
                3-> NativeAdManager.cachedAdView3 = adView
                else-> NativeAdManager.cachedAdView0 = adView
            }

            // The last argument is true for a fresh load, while cached replays from
            // NativeAdManager pass false.
            callback.invoke(true, adView,true)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        logValue("failed to load: $error ", "native_ad_log")
        if (parentActivity is MainActivity) {
            parentActivity.logAnalyticsEvent("native_ad_failed", true)
        }

        // Both the layout and the frame are hidden, so a failed slot takes no space on screen.
        layoutViewId.visibility = View.GONE
        nativeAdContainerId.visibility = View.GONE

        callback.invoke(false, null,false)
    }

    override fun onNativeAdClicked(ad: MaxAd) {

    }


}
