// Stand-in for Glide's post-API-24 framework connectivity monitor (with the app's network callback,
// so it sits with the app code): its manager supplier, listener, connected state and the callback it registers.
package connectivity

import app.state.NetworkStateCallback

class ConnectivityMonitor(val connectivityProvider: Any?, val listener: Any?) {
    @JvmField
    var isConnected: Boolean = false

    @JvmField
    val networkCallback: Any = NetworkStateCallback(this, 3)
}
