// Stand-ins for Firebase Performance's frame-metrics recorder (not served): the activities it
// follows and the frame listener it adds to their windows.
package metrics

import android.view.FrameMetrics
import android.view.Window
import java.lang.ref.WeakReference

fun interface FrameMetricsListener : Window.OnFrameMetricsAvailableListener

class FrameMetricsTracker {
    @JvmField val activityRefs = ArrayList<WeakReference<*>>()
    @JvmField val frameListener: FrameMetricsListener =
        FrameMetricsListener { _: Window?, _: FrameMetrics?, _: Int -> }
}
