package app.utils

import android.content.Context
import network.NetworkUtil

/** The interstitial's connectivity check under the name it calls: the network check of network.NetworkUtil. */
object BundleUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)
}
