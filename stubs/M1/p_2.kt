// Stand-in for the shrunk name of Play Billing's purchases-updated listener as the merged lambdas
// implement it (the purchases untyped).
package M1

interface p_2 {
    fun onPurchasesUpdated(result: g_2, purchases: MutableList<Any?>?)
}
