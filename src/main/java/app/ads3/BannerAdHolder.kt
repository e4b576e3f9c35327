package app.ads3

import android.app.Activity
import com.applovin.mediation.ads.MaxAdView

/**
 * Holds the banner view that BannerAdListener attaches. Set adView before the load callbacks fire.
 */
class BannerAdHolder(val activity: Activity) {
    var adView: MaxAdView? = null

    /** MainActivity reads the banner view under this name. */
    var maxAdView: MaxAdView?
        get() = adView
        set(value) { adView = value }
}
