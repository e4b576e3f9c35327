// Stand-in for Play Billing's PendingPurchasesParams under the renamed form MainActivity inlines;
// the flags (7) enable one-time products and prepaid plans.
package billingparams

import com.android.billingclient.api.PendingPurchasesParams

class PendingPurchasesSetting(val flags: Int) {
    val params: PendingPurchasesParams =
        PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()
}
