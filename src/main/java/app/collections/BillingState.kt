package app.collections

import com.android.billingclient.api.BillingClient

/**
 * Billing state shared by the app: the product ids to query, the billing client MainActivity builds,
 * and the callbacks it registers.
 */
object BillingState {
    @JvmField
    val subscriptionIds: MutableList<String> = ArrayList()

    @JvmField
    val inAppProductIds: MutableList<String> = ArrayList()

    @JvmField
    var isSetUp: Boolean = false

    @JvmField
    var billingCallback: Any? = null

    @JvmField
    var purchaseCallback: Any? = null

    @JvmField
    var billingClient: BillingClient? = null
}
