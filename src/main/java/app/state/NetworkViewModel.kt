/*
 * Holds the connectivity and Wi-Fi system services and a lazily built Boolean holder, which
 * NetworkStateCallback kind 0 reads and writes, and launches a coroutine as soon as it is
 * constructed.
 */
package app.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.X_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import coroutine.context.CoroutineDispatchers
import coroutine.context.CoroutineLauncher
import app.common.LazyFactory
import lazyinit.LazyValue

// Holds the connection state; the observable holder is created lazily on first access.
class NetworkViewModel(context: MainActivity) : ViewModel() {
  val connectedState: LazyValue = LazyFactory.create(LiveBoolFactory.instance)
  val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  /**
   * The nullable cast lets a missing Wi-Fi service become null, which makes kind 0's onAvailable
   * write false.
   */
  val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

  init {
    // Property initializers run before init, so the services above already exist when this
    // default-dispatcher coroutine starts.
    CoroutineLauncher.launch(X_2.g(this), CoroutineDispatchers.default, ImageLoaderConfig(this, null), 2)
  }
}
