// Stand-in for the TikTok Business SDK's purchase listener (renamed): it only logs the purchases.
package iaplisteners

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class IapPurchaseListener(val kind: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        Log.d("IapTracker", "purchases updated ${result.responseCode}")
    }
}
