package pricing

/** The offer screens' price lookup: the price of [offerId] on the base plan [basePlanId]. */
object DatabaseProvider {
    fun getOfferPrice(basePlanId: String, offerId: String): PriceInfo? =
        ProductPrices.getPriceInfo(basePlanId, offerId)
}
