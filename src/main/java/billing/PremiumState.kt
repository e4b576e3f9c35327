package billing

import app.billing.BillingManager

/** The premium state under the name home and the face-swap result read: BillingManager's live premium state. */
object PremiumState {
    val isPremium get() = BillingManager.premiumState
}
