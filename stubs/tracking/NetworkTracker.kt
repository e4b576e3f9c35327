// Stand-in for WorkManager's network-state tracker (work-runtime internals): it holds the
// connectivity manager and the last network state read.
package tracking

import android.net.ConnectivityManager

open class NetworkTracker(val connectivityManager: ConnectivityManager) {
    var state: NetworkState? = null
        private set

    fun setState(newState: NetworkState) {
        state = newState
    }
}
