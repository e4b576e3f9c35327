/*
 * Waits for two setup steps, then derives and stores the premium flag, and finally starts a
 * premium check on the main thread. Each step is handed CompletableDeferreds that it must complete
 * before this method continues. The flag is true when either BillingState purchase list holds
 * entries.
 */
package billing

import android.content.SharedPreferences
import android.util.Log
import app.collections.BillingState
import com.google.firebase.messaging.o_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logBillingMessage
import app.billing.PremiumStatusCheck
import app.data.PremiumStatusHolder

class BillingReadyTask(
    val host: o_2
) {

    suspend fun run() {
        val configDone = CompletableDeferred<Unit>()
        val configExtraDone = CompletableDeferred<Unit>()
        // ImageLoaderConfig runs on IO and must complete both deferreds. awaitAll suspends until
        // they are done, or rethrows the first failure and skips the rest.
        withContext(Dispatchers.IO, ImageLoaderConfig(host, configDone, configExtraDone))
        awaitAll(configDone, configExtraDone)
        val insertDone = CompletableDeferred<Unit>()
        // The same handshake follows, so the row insert finishes before the flag is computed.
        withContext(Dispatchers.IO, RowInserter(host, insertDone))
        insertDone.await()

        logBillingMessage("Billing client is ready")

        val context = host.a as MainActivity
        context.createDeviceProtectedStorageContext()
            .getSharedPreferences("billing_preferences", 0)

        // The user counts as premium when either purchase list is non-empty
        val hasActiveProducts = if (BillingState.productsFlow.value.isEmpty()) {
            context.createDeviceProtectedStorageContext()
                .getSharedPreferences("billing_preferences", 0)
            // Subscriptions are read only when products is empty. For example, no products and one
            // subscription gives true.
            BillingState.subscriptionsFlow.value.isNotEmpty()
        } else {
            true
        }

        // apply() updates the preferences in memory at once and writes them to disk later.
        val premiumStatusHolder = host.d as PremiumStatusHolder
        (premiumStatusHolder.preferences as SharedPreferences).edit()
            .putBoolean("is_premium_user", hasActiveProducts)
            .apply()

        // The check is launched only while an activity holder is set.
        BillingState.activityHolder?.let { holder ->
            Log.i("billing", "onClientReady: Called when client ready after fetch products details and active product against user")
            Log.i("billing", "onClientReady: ")
            CoroutineScope(Dispatchers.Main).launch(block = PremiumStatusCheck(holder.value))
        }
    }
}
