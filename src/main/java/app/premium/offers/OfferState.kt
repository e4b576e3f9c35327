package app.premium.offers

/**
 * What the 70 % offer screen shows and sells: the weekly plan's own and discounted prices, and the
 * base plan and offer that its buy button purchases.
 */
class OfferState(
    var originalPrice: String = "",
    var discountedPrice: String = "",
    var basePlanId: String = "weekly-pro",
    var productId: String = "70-off",
)
