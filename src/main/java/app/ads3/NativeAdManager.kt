/*
 * Fills a native ad slot on a screen, either from a view cached for that slot or by starting a new
 * load. Nothing is shown unless the user is not premium by both BillingManager checks and the
 * network is available; otherwise the container is hidden and the callback is never called. A
 * cached view for adType 0 to 3 is handed straight to the callback. Otherwise the shimmer is
 * shown, the container height is set and a new loader is created with a NativeAdListener, which
 * caches the result and calls back. The cache and loader live in the companion, so every instance
 * shares them.
 */
package app.ads3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.bitmap.getNetworkAvailable
import app.bitmap.logValue
import app.billing.BillingManager
import app.callbacks.AdLoadCallback
import app.semaphore.CurriedCallback
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.gardevex.aiphotoenhancer.R
import com.smaato.sdk.core.dnsbasedresource.a_2

class NativeAdManager(val context: Context) {

    /**
     * Shared by all NativeAdManager instances; nativeAdLoader is reassigned on each uncached load,
     * so it always refers to the most recent loader.
     */
    companion object {
        // Cached native ad views, one per slot
        var cachedAdView1: MaxNativeAdView? = null
        var cachedAdView2: MaxNativeAdView? = null
        var cachedAdView3: MaxNativeAdView? = null
        var cachedAdView0: MaxNativeAdView? = null
        lateinit var nativeAdLoader: MaxNativeAdLoader
    }


    fun loadNativeAd(
        activity: FragmentActivity,
        nativeContainer: ConstraintLayout,
        adMobContainer: FrameLayout,
        adType: Int,
        callback: AdLoadCallback
    ) {

        if (!BillingManager.isPremium &&  // check if not premium user
            BillingManager.premiumState.value == false &&
            getNetworkAvailable(context)
        )
        {

            val probability = 1.0

            if (probability == 0.0) {
                nativeContainer.visibility = View.GONE
            } else if (probability == 1.0) {
                // Adapts the typed AdLoadCallback to CurriedCallback's three Any? arguments by
                // casting back to Boolean, MaxNativeAdView? and Boolean; a call with other types
                // throws ClassCastException.
                val bannerAdLoaded = CurriedCallback(fun(shown: Any?, adView: Any?, log: Any?): Any? = callback(shown as Boolean, adView as MaxNativeAdView?, log as Boolean))

                if (BillingManager.isPremium || BillingManager.premiumState.value != false) {
                    nativeContainer.visibility = View.GONE
                } else {
                    // A cache hit calls back with log false and returns before the shimmer, the
                    // height change or any request. For example, a first call with adType 5 never
                    // hits here, loads, and the listener stores the view in cachedAdView0; a later
                    // call with adType 0 then returns that view.
                    if (adType==1 && cachedAdView1 != null){
                        bannerAdLoaded.invoke(true,cachedAdView1,false)
                        return
                    }
                    if (adType==2 && cachedAdView2 != null){
                        bannerAdLoaded.invoke(true,cachedAdView2,false)
                        return
                    }
                    if (adType==3 && cachedAdView3 != null){
                        bannerAdLoaded.invoke(true,cachedAdView3,false)
                        return
                    }
                    if (adType==0 && cachedAdView0 != null){
                        bannerAdLoaded.invoke(true,cachedAdView0,false)
                        return
                    }
                    logValue("$adType/t${cachedAdView1}/t$cachedAdView0", "NativeAdIssue")

                    // Stays visible until NativeAdListener hides it after a successful load.
                    nativeContainer.findViewById<TextView?>(R.id.shimmer_ad_view)?.visibility = View.VISIBLE

                    val BANNER_AD_UNIT_ID = "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID"
                    nativeAdLoader = MaxNativeAdLoader(BANNER_AD_UNIT_ID, context)
                    val layoutParams = nativeContainer.layoutParams
                    // The container height is fixed to this dimension before the request, whatever
                    // the ad's own size.
                    layoutParams.height = context.resources.getDimensionPixelSize(R.dimen._172sdp)
                    nativeContainer.layoutParams = layoutParams


                    nativeAdLoader.apply{
                        setRevenueListener(a_2(22))
                        // The listener gets the frame as its ad container, nativeContainer as its
                        // outer layout, the caller's adType as its bannerNumber, and 100 as its
                        // adType.
                        setNativeAdListener(
                            NativeAdListener(
                                this@NativeAdManager,
                                activity,
                                adMobContainer,
                                100,
                                nativeContainer, adType,
                                bannerAdLoaded
                            )
                        )
                        logValue("100","NativeAppLovinHelper")
                        // The layout inflated for the ad must contain each id bound here; the
                        // listener separately looks up ad_media in the same view.
                        val nativeAdViewBinderNp = MaxNativeAdViewBinder.Builder(R.layout.shimmer_placeholder_native_ad_np)
                            .setTitleTextViewId(R.id.ad_headline)
                            .setBodyTextViewId(R.id.ad_body)
                            .setIconImageViewId(R.id.ad_icon)
                            .setCallToActionButtonId(R.id.ad_call_to_action)
                            .setOptionsContentViewGroupId(R.id.myfl_male_male)
                            .build()



                        // The load runs asynchronously, and its result arrives through the
                        // NativeAdListener set above.
                        loadAd(MaxNativeAdView(nativeAdViewBinderNp, context))
                    }

                }

            }
        } else {
            // In this case the callback is not called, so callers must not wait on it for premium
            // or offline users.
            nativeContainer.visibility = View.GONE

        }



    }

}
