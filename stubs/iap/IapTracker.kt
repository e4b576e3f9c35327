// Stand-in for the TikTok Business SDK's purchase tracker (renamed): it holds its own billing
// client and connects it.
package iap

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import core.SdkLogger

object IapTracker {
    @JvmField var billingClient: BillingClient? = null
    @JvmField val logger = SdkLogger("IapTracker", 0)

    @JvmStatic
    fun connect() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.d("IapTracker", "connected ${result.responseCode}")
            }

            override fun onBillingServiceDisconnected() {}
        })
    }
}
