// Stand-in for the billing library's logger (com.funsol.iap.billing, not served): info to logcat.
package logs

import android.util.Log

object BillingLog {
    @JvmStatic
    fun info(message: String) {
        Log.i("BillingHelper", message)
    }
}
