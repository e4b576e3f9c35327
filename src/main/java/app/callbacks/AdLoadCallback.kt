package app.callbacks

import com.applovin.mediation.nativeAds.MaxNativeAdView

/** What a native ad load reports: whether it is shown, the ad's view, and whether to log it. */
typealias AdLoadCallback = (Boolean, MaxNativeAdView?, Boolean) -> Unit
