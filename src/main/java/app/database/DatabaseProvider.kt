package app.database

import pricing.PriceInfo
import pricing.ProductPrices

/** BillingManager's price lookup: the price of a plan, or of one of its offers. */
object DatabaseProvider {
    fun getProductPriceInfo(basePlanId: String, offerId: String?): PriceInfo? =
        ProductPrices.getPriceInfo(basePlanId, offerId)
}
