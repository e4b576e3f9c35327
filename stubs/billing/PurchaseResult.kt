// The name the merged acknowledgement callback gives Play Billing's BillingResult.
package billing

typealias PurchaseResult = com.android.billingclient.api.BillingResult
