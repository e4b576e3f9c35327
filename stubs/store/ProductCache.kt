// Stand-in for the billing library's product cache (com.funsol.iap.billing, not served): the
// product details the billing client listed and the listener errors go to.
package store

import com.android.billingclient.api.ProductDetails

object ProductCache {
    @JvmField
    var listener: Any? = null

    private val products = ArrayList<ProductDetails>()

    @JvmStatic
    fun productDetails(): MutableList<ProductDetails> = products
}
