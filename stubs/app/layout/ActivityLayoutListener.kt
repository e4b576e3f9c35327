// Stand-in for the Facebook SDK's per-activity view observer (suggested events): one per activity,
// kept in observers by the activity's hash code, attached to the root view's layout passes while
// isTracking is set. The SDK reads the view tree on each pass to predict events; no such model runs
// here, so refresh() does nothing.
package app.layout

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ActivityLayoutListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    @JvmField
    val activityReference: WeakReference<Activity> = WeakReference(activity)

    @JvmField
    val isTracking = AtomicBoolean(false)

    fun refresh() {
    }

    override fun onGlobalLayout() = refresh()

    companion object {
        @JvmField
        val observers = HashMap<Int, ActivityLayoutListener>()
    }
}
