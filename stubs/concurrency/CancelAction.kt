// Stand-in for the shrunk holder of a main-thread Handler (androidx.core's HandlerCompat
// createAsync(Looper.getMainLooper()) as WorkManager keeps it): handler() gives it.
package concurrency

import android.os.Handler
import android.os.Looper

object CancelAction {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun handler(): Handler = mainHandler
}
