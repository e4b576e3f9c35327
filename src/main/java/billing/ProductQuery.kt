package billing

import app.support.MultiPurposeWrapper

/**
 * A product to query, as MultiPurposeWrapper's builder makes it: the product id and its type.
 */
class ProductQuery(builder: MultiPurposeWrapper) {
    val productId: String = builder.primary as String
    val productType: String = builder.secondary as String
}
