package com.smaato.sdk.video.ad

import android.util.Log
import android.view.MenuItem
import androidx.navigation.NavController
import app.ads2.ConsentManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.o_2

/**
 * Merged callback class; [kind] picks the callback:
 * 5 the purchases-updated listener of the billing connector,
 * 14 the bottom navigation's item listener (navigates to the item's destination),
 * 15 the end of consent gathering (its value is the form error, or null).
 */
class d_2(val target: Any?, val kind: Int) : PurchasesUpdatedListener, NavigationBarView.OnItemSelectedListener, (Any?) -> Unit {

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        (target as o_2).onPurchasesUpdated(result, purchases)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = target as NavController
        return try {
            navController.navigate(item.itemId)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun invoke(value: Any?) {
        val consentManager = target as ConsentManager
        Log.d("ConsentManager", "consent gathered, error: $value, can request ads: ${consentManager.canRequestAds()}")
    }
}
