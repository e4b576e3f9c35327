// Stand-in for the shrunk name of Play Billing's BillingResult (billingclient).
package M1

typealias g_2 = com.android.billingclient.api.BillingResult
