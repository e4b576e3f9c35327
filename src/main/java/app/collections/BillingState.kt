package app.collections

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow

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

    /** Whether the billing helper's messages are logged (FileUtil.logBillingMessage). */
    @JvmField
    var loggingEnabled: Boolean = false

    @JvmField
    var billingCallback: Any? = null

    @JvmField
    var purchaseCallback: Any? = null

    @JvmField
    var billingClient: BillingClient? = null

    /** The user's active in-app purchases and subscriptions, as the billing client reports them. */
    @JvmField
    val products = MutableStateFlow<List<Purchase>>(emptyList())

    @JvmField
    val subscriptions = MutableStateFlow<List<Purchase>>(emptyList())

    // The readers' names for the same state: the purchases callback and the purchase lists
    val statusListener: Any? get() = purchaseCallback
    val productsFlow get() = products
    val subscriptionsFlow get() = subscriptions
    val inAppPurchases get() = products
    val subscriptionPurchases get() = subscriptions
}
