// Stand-in for the Facebook SDK's in-app purchase history bookkeeping (not served): the SKUs seen in
// purchases and the details query, which has no billing library to ask here and so runs the
// follow-up task at once.
package billing

class PurchaseHistoryManager {
    @JvmField val purchaseSkus: MutableSet<String> = HashSet()

    fun queryDetails(skus: ArrayList<String>, then: Runnable) {
        then.run()
    }
}
