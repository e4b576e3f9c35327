package billing

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.billing.BillingManager
import app.config.AppConfig
import com.google.firebase.messaging.o_2
import network.NetworkUtil
import java.util.Locale

/**
 * The billing helper as the paywalls call it: the connector MainActivity set up
 * (BillingManager.billingClient), the premium state (liveData, BillingManager.premiumState) and
 * whether the V2 trial is on (remote key is_trial_v2_on).
 */
class ColorizeViewModel private constructor(private val connector: o_2) {
    fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(connector.a)

    /**
     * Launches the purchase of the base plan [basePlanId] (with [offerId] when not empty);
     * [onPurchased] runs once the purchase is recorded as premium.
     */
    fun launchPurchaseFlow(activity: Activity, basePlanId: String, offerId: String, onPurchased: () -> Unit) {
        (activity as? LifecycleOwner)?.let { owner ->
            BillingManager.premiumState.observe(owner, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value) {
                        BillingManager.premiumState.removeObserver(this)
                        onPurchased()
                    }
                }
            })
        }
        BillingManager.launchPurchase(activity, basePlanId, offerId)
    }

    companion object {
        val instance: ColorizeViewModel?
            get() = BillingManager.billingClient?.let { ColorizeViewModel(it) }

        val trialEnabled: Boolean get() = AppConfig.isTrialV2On

        val liveData get() = BillingManager.premiumState

        /** The classic paywall's name for the same premium state. */
        val subscriptionUpdates get() = BillingManager.premiumState

        /** The user's country, as the classic paywall's trial text shows it. */
        fun countryCode(): String = Locale.getDefault().country
    }
}
