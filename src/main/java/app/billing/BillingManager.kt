package app.billing

import android.app.Activity
import android.util.Log

import androidx.lifecycle.F_2

import app.database.DatabaseProvider

import com.google.firebase.messaging.o_2

object BillingManager {
    var offerAvailable: Boolean = false
    var isPremium: Boolean = false

    val premiumState = F_2(false)


    var billingClient: o_2? = null

    // MainActivity reads the same state under these names.
    var isAlreadyPurchased: Boolean
        get() = isPremium
        set(value) { isPremium = value }
    val premiumLiveData get() = premiumState
    val premiumStatus get() = premiumState
    val isSubscribe: Boolean get() = isPremium
    var billingConnector: o_2?
        get() = billingClient
        set(value) { billingClient = value }

    // Queries the offers one after another until one answers; offers are always reported as available.
    fun hasOffers(): Boolean {
        if (billingClient?.k("30-off-weekly") != true) {
            if (billingClient?.k("50-off-weekly") != true) {
                if (billingClient?.k("70-off") != true) {
                    if (billingClient?.k("free-trial") != true) {
                        billingClient?.k("7-day-free-trial")
                    }
                }
            }
        }
        return true
    }

    fun launchPurchase(activity: Activity, key: String, offerKey: String) {
        Log.i("value_checker_premium", "key: $key" + ", " + " offer: $offerKey")
        try {
            billingClient?.q(activity, key, offerKey)
        } catch (e: Exception) {

        }
    }

    fun getWeeklyPrice(): String {
        try {
            if (billingClient != null) {
                return DatabaseProvider.getProductPriceInfo("weekly-pro", null)?.price ?: ""

            }
        } catch (e: Exception) {
            return ""

        }
        return ""
    }
    fun getQuarterlyPrice(): String {
        try {
            if (billingClient != null) {
                return DatabaseProvider.getProductPriceInfo("quaterly-subs", null)?.price ?: ""

            }
        } catch (e: Exception) {
            return ""

        }
        return ""
    }

    fun getMonthlyPrice(): String {
        try {
            if (billingClient != null) {
                return DatabaseProvider.getProductPriceInfo("monthly", null)?.price ?: ""

            }
        } catch (e: Exception) {
            return ""

        }

        return ""
    }


}
