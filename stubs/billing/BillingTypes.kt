// Stand-ins for the Play Billing names the merged classes import from package billing: the stand-in
// billing client's own types (com.android.billingclient.api).
package billing

typealias BillingClientStateListener = com.android.billingclient.api.BillingClientStateListener
typealias BillingResult = com.android.billingclient.api.BillingResult
typealias ProductDetails = com.android.billingclient.api.ProductDetails
