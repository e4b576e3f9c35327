package app.ui.listener

import W9.LifecycleTask
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appsflyer.MediationNetwork

/**
 * The revenue listener of the app-open (kind 3) and native (kind 28) MAX ads: each paid impression
 * goes to AppsFlyer as AppLovin MAX revenue, as the banner's does.
 */
class ReviewFlowListener(val kind: Int) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        LifecycleTask.logAdRevenue(ad.networkName, MediationNetwork.APPLOVIN_MAX, ad.revenue, ad.adUnitId, ad.format.label, ad.networkPlacement)
    }
}
