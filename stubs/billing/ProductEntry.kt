// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams as the shrunk code reads it:
// one product of a billing flow with its product type (inapp, subs, play_pass_subs).
package billing

class ProductEntry(@JvmField val productId: String, @JvmField val productType: String)
