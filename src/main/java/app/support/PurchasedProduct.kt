/*
 * Holds one stored purchase as a value object: a database row id, store identifiers, display
 * details, price as text and in micros, currency and purchase time.
 */
package app.support

data class PurchasedProduct(
    val purchaseRowId: Int,
    val orderId: String?,
    val productId: String?,
    val basePlanId: String?,
    val offerId: String?,
    val title: String?,
    val type: String?,
    val duration: String?,
    val price: String?,
    val priceMicro: Long?,
    val currencyCode: String?,
    val purchaseTime: Long
) {
    /**
     * Labels purchaseRowId as "id"; every other field keeps its name.
     */
    override fun toString(): String =
        "PurchasedProduct(id=$purchaseRowId, orderId=$orderId, productId=$productId, basePlanId=$basePlanId" +
            ", offerId=$offerId, title=$title, type=$type, duration=$duration, price=$price" +
            ", priceMicro=$priceMicro, currencyCode=$currencyCode, purchaseTime=$purchaseTime)"
}
