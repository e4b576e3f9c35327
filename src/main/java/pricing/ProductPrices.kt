package pricing

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails

/** A price as the store formats it. */
class PriceInfo(val price: String)

/**
 * Prices of the products the billing connector has listed, by base plan (or product) id and
 * offer id. A subscription's own price is its base plan's last phase (the recurring one); an offer's
 * is its first paid phase. Null when the store has not listed the plan or the offer.
 */
object ProductPrices {
    fun getPriceInfo(basePlanId: String, offerId: String?): PriceInfo? {
        val products = BillingManager.billingClient?.productDetails ?: return null
        val all = synchronized(products) { products.values.toList() }
        for (details in all) {
            details.oneTimePurchaseOfferDetails?.let {
                if (details.productId == basePlanId && offerId == null) return PriceInfo(it.formattedPrice)
            }
            for (offer in details.subscriptionOfferDetails ?: emptyList()) {
                if (offer.basePlanId != basePlanId || offer.offerId != offerId) continue
                val phases = offer.pricingPhases.pricingPhaseList
                val phase = if (offerId == null) phases.lastOrNull() else phases.firstOrNull { it.priceAmountMicros > 0 }
                return phase?.let { PriceInfo(it.formattedPrice) }
            }
        }
        return null
    }
}
