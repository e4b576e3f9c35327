/*
 * Recomputes the premium and offer state and mirrors it into the "app_data" shared preferences. It
 * first stores the result of hasOffers in BillingManager.offerAvailable and writes the matching
 * preference flags. It then decides premium status from the billing client and the BillingState
 * lists. It writes premium_user, isPremium and premiumState together so that all three agree. Any
 * exception stops the function without a message, and whatever was written before the exception
 * stays.
 */
package app.billing

import android.util.Log

import app.bitmap.logValue
import app.collections.BillingState

import com.google.firebase.messaging.o_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

fun checkPremiumStatus(activity: MainActivity) {
    try {
        BillingManager.offerAvailable = BillingManager.hasOffers()
        // Builds a separate o_2 from the activity only to log the result of its g call.
        // BillingManager.billingClient is left unchanged.
        Log.d("billing", "getAllProductPrices: " + o_2(activity).g())
        if (BillingManager.offerAvailable) {
            logValue("No Trial Taken", "billing")

        } else {
            Log.d("billing", "onClientReady: Trial Shown once. No offer screens to be shown now")
            // Each flag is written through a new editor on the same "app_data" file. Mode 0 is
            // Context.MODE_PRIVATE.
            val offer30Editor = activity.getSharedPreferences("app_data", 0).edit()
            offer30Editor.putString("premiumOffer30Shown", "1").apply()
            offer30Editor.apply()

            val offer50Editor = activity.getSharedPreferences("app_data", 0).edit()
            offer50Editor.putString("premiumOffer50Shown", "1").apply()
            offer50Editor.apply()

            val trialEditor = activity.getSharedPreferences("app_data", 0).edit()
            trialEditor.putInt("PREMIUM_TRIAL_TAKEN", 1).apply()
            trialEditor.apply()

            val timerEditor = activity.getSharedPreferences("app_data", 0).edit()
            timerEditor.putBoolean("timer50", false).apply()
            timerEditor.apply()

        }



        // The user counts as premium only when the client is set and at least one list is
        // non-empty. Example: client set, products empty, one subscription gives premium. A null
        // client gives not premium whatever the lists hold.
        if ((BillingManager.billingClient != null && BillingState.products.value.isNotEmpty() || BillingManager.billingClient != null && BillingState.subscriptions.value.isNotEmpty())) {

            val premiumEditor = activity.getSharedPreferences("app_data", 0).edit()
            premiumEditor.putBoolean("premium_user", true).apply()
            premiumEditor.apply()
            // The field and the observable are set together so that readers of either one see the
            // same value.
            BillingManager.isPremium = true
            BillingManager.premiumState.h(true)
            Log.i("billing", "setUpConnection: User is Premium")


        } else {

            val premiumEditor = activity.getSharedPreferences("app_data", 0).edit()
            premiumEditor.putBoolean("premium_user", false).apply()
            premiumEditor.apply()
            BillingManager.isPremium = false
            BillingManager.premiumState.h(false)
            Log.i("billing", "setUpConnection: User is not Premium")
        }
    } catch (e: Exception) {
    }
}
