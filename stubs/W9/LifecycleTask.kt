// Stand-in for the shrunk name of the app's ad-revenue report to AppsFlyer (AppsFlyer's
// logAdRevenue): AppsFlyer is not here, so each paid impression is logged.
package W9

import android.util.Log
import com.appsflyer.MediationNetwork

object LifecycleTask {
    @JvmStatic
    fun logAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        revenue: Double,
        adUnit: String,
        adType: String,
        placement: String?,
    ) {
        Log.d("AdRevenue", "$mediationNetwork $monetizationNetwork $adType $adUnit $placement: $revenue USD")
    }
}
