// Stand-in for Glide's connectivity-manager supplier (SingletonConnectivityReceiver's): get() gives
// the context's ConnectivityManager.
package factory

import android.content.Context

class MonitorFactory(private val context: Context, val kind: Int) {
    fun get(): Any? = context.getSystemService(Context.CONNECTIVITY_SERVICE)
}
