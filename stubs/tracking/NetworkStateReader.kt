// Stand-in for WorkManager's network-state tracker internals (work-runtime): read(manager) = the
// active network's state (connected, validated, metered, not roaming), TAG its log tag.
package tracking

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)

object NetworkStateReader {
    @JvmField
    val TAG = "NetworkStateTracker"

    @JvmStatic
    fun read(manager: ConnectivityManager): NetworkState {
        val info = manager.activeNetworkInfo
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        return NetworkState(
            info != null && info.isConnected,
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            manager.isActiveNetworkMetered,
            info != null && !info.isRoaming
        )
    }
}
