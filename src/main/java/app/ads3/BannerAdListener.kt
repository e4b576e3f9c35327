package app.ads3

import android.view.View
import android.widget.FrameLayout
import app.bitmap.logValue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class BannerAdListener(
    val holder: BannerAdHolder,
    val adContainerView: FrameLayout,
    val activity: MainActivity
) : MaxAdViewAdListener {

    /** Set when a failed load or display hid the container. */
    private var hiddenOnFailure = false

    /**
     * Clearing the container first detaches adView if it is already there. Adding a view that
     * still has a parent throws.
     */
    override fun onAdLoaded(ad: MaxAd) {
        adContainerView.removeAllViews()
        // holder.adView must be set before this callback runs, because adding a null child throws.
        adContainerView.addView(holder.adView)// adds the banner view to the container so it becomes visible
        // A failed load or display hid the container; showBannerAd shows it again where a banner belongs.
        if (hiddenOnFailure) {
            hiddenOnFailure = false
            activity.showBannerAd(true)
        }

        logValue("onAdLoaded: banner ad loaded ", "banner_ad_log")
        activity.logAnalyticsEvent("banner_ad_loaded", true)
    }

    /**
     * On failure the container is hidden and nothing is attached.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        logValue("onAdFailedToLoad: ${error.message}", "banner_ad_log")
        activity.logAnalyticsEvent("banner_ad_failed", true)
        adContainerView.visibility = View.GONE
        hiddenOnFailure = true
    }

    /**
     * Repeats the attach from onAdLoaded, so the banner is shown even if only this callback
     * arrives.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        logValue("onAdImpression: ", "banner_ad_log")
        adContainerView.removeAllViews()
        adContainerView.addView(holder.adView)// adds the banner view to the container so it becomes visible
        activity.logAnalyticsEvent("banner_ad_impression", true)
    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdClicked(ad: MaxAd) {
        activity.logAnalyticsEvent("banner_ad_clicked", true)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        logValue("onAdDisplayFailed: ${ad}\n${error}", "banner_ad_log")
        activity.logAnalyticsEvent("banner_ad_display_failed", true)
        adContainerView.visibility = View.GONE
        hiddenOnFailure = true
    }

    override fun onAdExpanded(ad: MaxAd) {
        logValue("onAdExpand: ", "banner_ad_log")
    }

    override fun onAdCollapsed(ad: MaxAd) {

    }


}
