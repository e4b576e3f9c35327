// Stand-ins for androidx.core's key-event dispatch internals (package-private in the served core)
// that FileUtil's pre-API-28 key dispatch uses: ComponentDelegate is KeyEventDispatcher.Component;
// KeyEventTracker (KeyEventTracker.java) is ViewCompat's UnhandledKeyEventManager state; ViewKeyDispatch offers an
// unhandled key to the views' unhandled-key listeners, of which the stand-in tracks none.
package viewcompat

import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference

typealias ComponentDelegate = androidx.core.view.KeyEventDispatcher.Component

object ViewKeyDispatch {
    @JvmField
    val keyListenerViews = ArrayList<WeakReference<View>>()

    @JvmStatic
    fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean = false
}
