/*
 * Click listener that drops clicks coming within minIntervalMs of the last handled click. The
 * timestamp lives on MainActivity, so every debounced view shares it.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class DebouncedClickListener(
    private val minIntervalMs: Long,
    private val action: () -> Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - MainActivity.launchTimestamp < minIntervalMs) return
        action()
        // The stamp is taken after action() returns, so the interval counts from the end of the
        // action.
        MainActivity.launchTimestamp = SystemClock.elapsedRealtime()
    }
}
