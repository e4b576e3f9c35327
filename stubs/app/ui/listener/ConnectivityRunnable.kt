// Stand-in for the shrunk runnable a WorkManager connectivity callback (kind 3) posts to the main
// thread with whether the network is available: it reports that to the log, all that is known of it.
package app.ui.listener

import android.util.Log

class ConnectivityRunnable(val callback: Any, val available: Boolean) : Runnable {
    override fun run() {
        Log.d("NetworkStateTracker", "network available: $available")
    }
}
