/*
 * Writes billing messages to the debug log under the fixed tag BillingManager.
 */
package logging

import android.util.Log

object BillingLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("BillingManager", message)
    }
}
