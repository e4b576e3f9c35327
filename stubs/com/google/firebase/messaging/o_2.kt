// Stand-in for the billing connector the app uses (a Play Billing helper library merged under this
// shrunk name): it queries the products that BillingState lists once the billing client is
// connected, tells whether an offer exists (k), launches a purchase (q) and lists the prices (g).
// It works through the Play Billing client that MainActivity builds (BillingState.billingClient).
// EmojiCompat's metadata repo was merged under this name too (the second constructor).
package com.google.firebase.messaging

import android.app.Activity
import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer
import android.util.Log
import app.collections.BillingState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class o_2 private constructor(private val activity: Activity?, @JvmField val repo: MetadataRepo?) {
    constructor(a: Activity) : this(a, null)

    /** EmojiCompat's MetadataRepo, merged under this name: the typeface and its mapped emoji metadata. */
    constructor(typeface: Typeface, metadata: ByteBuffer) : this(null, MetadataRepo.create(typeface, metadata))

    val a: Activity get() = activity!!

    /** The products the billing client has listed: one client per process, so every connector knows them. */
    val productDetails get() = listed

    companion object {
        private val listed = LinkedHashMap<String, ProductDetails>()
    }

    /** The billing client connected: queries the subscriptions and in-app products. */
    fun onSetupFinished(result: BillingResult) {
        Log.d("billing", "onBillingSetupFinished ${result.responseCode}")
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            clientReady()
            return
        }
        query(BillingState.subscriptionIds, BillingClient.ProductType.SUBS)
        query(BillingState.inAppProductIds, BillingClient.ProductType.INAPP)
        val client = BillingState.billingClient ?: return
        var answers = 0
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { _, list ->
            BillingState.subscriptions.value = list?.toList() ?: emptyList()
            if (++answers == 2) clientReady()
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { _, list ->
            BillingState.products.value = list?.toList() ?: emptyList()
            if (++answers == 2) clientReady()
        }
    }

    /**
     * Billing has answered, with the user's purchases or with an error (unavailable included): the
     * app's purchases callback hears it, so the premium status is derived from that answer.
     */
    private fun clientReady() {
        @Suppress("UNCHECKED_CAST")
        (BillingState.purchaseCallback as? (Any?) -> Unit)?.invoke(BillingState.subscriptions.value + BillingState.products.value)
    }

    private fun query(ids: List<String>, type: String) {
        val client = BillingState.billingClient ?: return
        if (ids.isEmpty()) return
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, list ->
            synchronized(productDetails) {
                list?.forEach { productDetails[it.productId] = it }
            }
        }
    }

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Log.d("billing", "onPurchasesUpdated ${result.responseCode} ${purchases?.size ?: 0}")
        @Suppress("UNCHECKED_CAST")
        (BillingState.purchaseCallback as? (Any?) -> Unit)?.invoke(purchases)
    }

    /** Whether a subscription offer with this id is on sale. */
    fun k(offerId: String): Boolean = synchronized(productDetails) {
        productDetails.values.any { details -> details.subscriptionOfferDetails?.any { it.offerId == offerId } == true }
    }

    /** Launches the purchase of [productId], with the offer [offerId] when one is given. */
    fun q(activity: Activity, productId: String, offerId: String) {
        val client = BillingState.billingClient ?: return
        // The id is a product's or one of its base plans'
        val details = synchronized(productDetails) {
            productDetails[productId] ?: productDetails.values.firstOrNull { d -> d.subscriptionOfferDetails?.any { it.basePlanId == productId } == true }
        } ?: return
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        val offers = details.subscriptionOfferDetails
        if (offers != null) {
            val offer = offers.firstOrNull { it.offerId == offerId.ifEmpty { null } } ?: offers.firstOrNull()
            if (offer != null) builder.setOfferToken(offer.offerToken)
        }
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(builder.build())).build())
    }

    /** The formatted prices by product id. */
    fun g(): Map<String, String> = synchronized(productDetails) {
        productDetails.mapValues { (_, details) ->
            details.oneTimePurchaseOfferDetails?.formattedPrice
                ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?: ""
        }
    }
}
