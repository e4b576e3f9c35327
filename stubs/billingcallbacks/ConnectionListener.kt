// Stand-in for the billing connector's connection listener (renamed): it hands the connection
// result to the connector.
package billingcallbacks

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.firebase.messaging.o_2

class ConnectionListener(val connector: o_2, val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        connector.onSetupFinished(result)
    }

    override fun onBillingServiceDisconnected() {
        Log.d("billing", "onBillingServiceDisconnected")
    }
}
