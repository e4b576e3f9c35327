package utils

import app.billing.BillingManager
import app.bitmap.AppContextHolder

/**
 * Whether the user is premium, as app.bitmap.isPremiumUser judges it (the billing state, not the
 * stored flag), in the extension form the settings call.
 */
fun AppContextHolder.isPremiumUser(): Boolean {
    // The stored flag is read but its value is not used
    context.getSharedPreferences("app_data", 0).getBoolean("premium_user", false)
    return BillingManager.isPremium && BillingManager.premiumState.value == true
}
