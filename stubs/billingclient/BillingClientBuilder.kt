// Stand-in for Play Billing's BillingClient.Builder under the renamed form MainActivity inlines:
// it builds the client through the public builder.
package billingclient

import android.content.Context
import billingparams.PendingPurchasesSetting
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingClientBuilder(val context: Context?) {
    @JvmField var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    @JvmField var pendingPurchases: PendingPurchasesSetting? = null

    fun build(): BillingClient {
        val builder = BillingClient.newBuilder(context!!)
        purchasesUpdatedListener?.let { builder.setListener(it) }
        pendingPurchases?.let { builder.enablePendingPurchases(it.params) }
        return builder.build()
    }
}
