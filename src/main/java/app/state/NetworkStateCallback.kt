/*
 * Routes each ConnectivityManager network event to one of several behaviours, chosen by the kind
 * value fixed at construction, and casts target to the type that behaviour needs. Kind 0 writes a
 * Boolean into the holder from a NetworkViewModel's lazy connectedState. Kind 1 launches a
 * coroutine on a CallbackScope, kind 2 recomputes a NetworkTracker's state, kind 3 posts a
 * ConnectivityRunnable to a handler, and kind 4 forwards the network to H_2.e. Events a kind does
 * not handle fall through to the platform's default. If target does not match its kind, the cast
 * throws ClassCastException.
 */
package app.state

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import androidx.lifecycle.F_2
import androidx.work.H_2
import androidx.work.t_2
import app.photo.handlers.DisableFlagCoroutine
import app.photo.handlers.EnableFlagCoroutine
import app.ui.listener.ConnectivityRunnable
import concurrency.CancelAction
import coroutine.context.CoroutineLauncher
import coroutine.scope.CallbackScope
import tracking.NetworkStateReader
import tracking.NetworkTracker

/// Connectivity-change callback whose behaviour is selected by `kind`.
/// For the `NetworkViewModel` variant (kind 0), tracks internet availability through the
/// view model's `connectedState` holder, using both `ConnectivityManager` and `WifiManager`.
class NetworkStateCallback(val target: Any, val kind: Int) :
    ConnectivityManager.NetworkCallback() {
  override fun onAvailable(network: Network) {
    when (kind) {
      0 -> {
        val vm = target as NetworkViewModel
        val activeNetInfo: NetworkInfo? = vm.connectivityManager.activeNetworkInfo
        val wifi: WifiManager? = vm.wifiManager
        val info: WifiInfo? = wifi?.connectionInfo
        if (activeNetInfo != null) {
          val liveData = (vm.connectedState.value as F_2<Boolean>)
          // Wi-Fi info decides the value: if a network is active but wifiManager or its
          // connectionInfo is null, false is written, so a network being available is not enough
          // to record true.
          if (info != null) liveData.h(true) else liveData.h(false)
        } else {
          // With no active network info, nothing is written and the previous value stays.
          Log.i("internet_conn", "onAvailable: null networking")
        }
      }
      1 -> {
        // Only kind 1 calls the default implementation before doing its own work.
        super.onAvailable(network)
        val vm = target as CallbackScope
        CoroutineLauncher.launch(vm, null, EnableFlagCoroutine(vm, null), 3)
      }
      3 -> {
        val runnable = ConnectivityRunnable(this, true)
        CancelAction.handler().post(runnable)
      }
      4 -> {
        H_2.e(target as H_2, network, true)
      }
      else -> super.onAvailable(network)
    }
  }

  override fun onLost(network: Network) {
    // Kind 4 and any kind not listed here, such as 5, reach the else branch, which passes false to
    // H_2.e.
    when (kind) {
      // False is written for any lost network, even if another network is still active.
      0 -> ((target as NetworkViewModel).connectedState.value as F_2<Boolean>).h(false)
      1 -> {
        super.onLost(network)
        val vm = target as CallbackScope
        CoroutineLauncher.launch(vm, null, DisableFlagCoroutine(vm, null), 3)
      }
      2 -> {
        t_2
          .d()
          .a(NetworkStateReader.TAG, "Network connection lost")
        val handler = target as NetworkTracker
        // State is re-read from the ConnectivityManager instead of being taken from the lost
        // network, so the tracker reflects whatever connection remains.
        handler.setState(NetworkStateReader.read(handler.connectivityManager))
      }
      3 -> {
        val runnable = ConnectivityRunnable(this, false)
        CancelAction.handler().post(runnable)
      }
      else -> H_2.e(target as H_2, network, false)
    }
  }

  override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
    when (kind) {
      0 -> {
        val vm = target as NetworkViewModel
        // There is no Wi-Fi check here. A mobile-only connection that onAvailable recorded as
        // false becomes true on its next capability change.
        if (vm.connectivityManager.activeNetworkInfo != null) {
          (vm.connectedState.value as F_2<Boolean>).h(true)
        } else {
          Log.i("internet_conn", "onCapabilitiesChanged: null networking")
        }
      }
      2 -> {
        t_2
          .d()
          .a(NetworkStateReader.TAG, "Network capabilities changed: $capabilities")
        val handler = target as NetworkTracker
        handler.setState(NetworkStateReader.read(handler.connectivityManager))
      }
      else -> super.onCapabilitiesChanged(network, capabilities)
    }
  }

  override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
    when (kind) {
      // Kind 0 only logs link changes and leaves the state as it is.
      0 -> Log.i("internet_conn", "onLinkPropertiesChanged:")
      else -> super.onLinkPropertiesChanged(network, linkProperties)
    }
  }
}
