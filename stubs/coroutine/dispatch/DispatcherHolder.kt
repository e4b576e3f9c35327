// Stand-in for the shrunk kotlinx.coroutines MainDispatcherLoader: its dispatcher is the main
// dispatcher (Dispatchers.Main).
package coroutine.dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherHolder {
    @JvmField
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
