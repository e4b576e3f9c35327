package app.ads2

import android.app.Activity
import android.util.Log
import app.data.BulkShareImageHolderD1
import app.delegate.ActivityCallback
import app.ui.listener.GalbeRioPreviewHandler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * The listener of the MAX interstitial (kind 21): a finished load is reported to the load callback
 * held in [service]'s c, and the show's course to the show request held in its d (the single show's
 * handler, or a show-and-load request with its caller's callback).
 */
class InterstitialAdListener(val kind: Int, val activity: Activity, val service: AdsManager) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        Log.i("interstitial_ad_log", "onAdLoaded")
        InterstitialAds.loading = false
        (service.c as ActivityCallback?)?.onLoadResult(true)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.i("interstitial_ad_log", "onAdLoadFailed: ${error.message}")
        InterstitialAds.loading = false
        InterstitialAds.interstitialAd = null
        (service.c as ActivityCallback?)?.onLoadResult(false)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (val request = service.d) {
            is GalbeRioPreviewHandler -> request.onAdImpression()
            is BulkShareImageHolderD1 -> request.callback?.invoke(0)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        InterstitialAds.interstitialAd = null
        when (val request = service.d) {
            is GalbeRioPreviewHandler -> request.onAdDismissedFullScreenContent()
            is BulkShareImageHolderD1 -> {
                InterstitialAds.checking = false
                request.callback?.invoke(1)
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        InterstitialAds.interstitialAd = null
        when (val request = service.d) {
            is GalbeRioPreviewHandler -> request.onAdFailed()
            is BulkShareImageHolderD1 -> {
                InterstitialAds.checking = false
                request.callback?.invoke(0)
                request.callback?.invoke(1)
            }
        }
    }
}
