// Stand-in for the in-app-billing helper library's logger (com.funsol iap, not served): logs.
package iaplog

import android.util.Log

object IapLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("IapLogger", message)
    }
}
