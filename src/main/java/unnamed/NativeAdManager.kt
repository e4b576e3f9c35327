/*
 * Requests one MAX native ad into a given container and keeps the loader and the latest ad so the
 * next load can release the previous one. loadNativeAd checks the network and premium state and
 * builds a NativeAdLoadListener around the target views. It then starts a load with a view binder
 * for either the large or the small-banner layout, and the result arrives in that listener. The
 * second loadNativeAd adapts the lambda callback to RowInserterCallbacks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.bitmap.isNetworkAvailable
import app.billing.BillingManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import app.ui.listener.ReviewFlowListener
import com.gardevex.aiphotoenhancer.R

class NativeAdManager(val context: Activity) {
    var nativeAdLoader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null
    var listener: NativeAdLoadListener? = null
    fun loadNativeAd(isSmallEnabled: Boolean, activity: Activity,adContainer: ViewGroup,nativeParent: ConstraintLayout,callback: (MaxNativeAdLoader?) -> Unit) {

        // The device must be online and every premium check must say non-premium. Otherwise
        // nativeParent is hidden at once and no loader is created.
        if(activity.isNetworkAvailable() && !BillingManager.isPremium && BillingManager.premiumState.value == false
            && !(activity.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("premium_user", false) || true)) {
            Log.i("native_ad_log", "loadNativeAd: ")
            // Each call replaces listener and nativeAdLoader with new ones bound to this call's
            // views. The listener reads nativeAdLoader and nativeAd back from this manager.
            listener = NativeAdLoadListener(nativeParent,this,activity,adContainer,callback)
            nativeAdLoader = MaxNativeAdLoader("0e2eb6a148c167bd", activity)
            nativeAdLoader?.setRevenueListener(ReviewFlowListener(28))
            nativeAdLoader?.setNativeAdListener(listener)
            // isSmallEnabled false picks the large layout with title, body, icon and button. True
            // picks the small banner, which also binds star rating, advertiser and media. The view
            // is built with the manager's own Activity, not the activity argument.
            nativeAdLoader?.loadAd( MaxNativeAdView( if(!isSmallEnabled)
                MaxNativeAdViewBinder.Builder(R.layout.layout_max_native_large_custom).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setIconImageViewId(R.id.image_view_app_icon).setCallToActionButtonId(R.id.call_to_action_button).build()
            else
                MaxNativeAdViewBinder.Builder(R.layout.layout_max_native_large_custom_small_banner).setTitleTextViewId(R.id.tvTitleId).setBodyTextViewId(R.id.tvDescId).setStarRatingContentViewGroupId(R.id.starRatingSmall).setAdvertiserTextViewId(R.id.adCategory).setIconImageViewId(R.id.imageIconViewSmall).setMediaContentViewGroupId(R.id.imageScreenShotViewSmall).setCallToActionButtonId(R.id.tvAddButtonSmall).build()
                ,this.context))
        }else{
            nativeParent.visibility= View.GONE
        }
    }

    /**
     * The callbacks LanguageFragment passes: onAdLoaded when an ad arrived, onError when none did.
     */
    interface RowInserterCallbacks {
        fun onError(error: String)
        fun onAdLoaded()
    }

    /**
     * A null loader means the listener's failure path ran, so it maps to onError with a fixed
     * message.
     */
    fun loadNativeAd(isSmallEnabled: Boolean, activity: Activity, adContainer: ViewGroup, nativeParent: ConstraintLayout, callbacks: RowInserterCallbacks) {
        loadNativeAd(isSmallEnabled, activity, adContainer, nativeParent) { loader ->
            if (loader != null) callbacks.onAdLoaded() else callbacks.onError("native ad failed to load")
        }
    }


}
