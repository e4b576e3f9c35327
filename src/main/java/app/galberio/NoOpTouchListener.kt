/*
 * Touch handler that accepts any view and event and does nothing.
 */
package app.galberio

import android.view.MotionEvent
import android.view.View

object NoOpTouchListener : (View, MotionEvent) -> Unit {
    override fun invoke(v: View, event: MotionEvent) { /* no-op */
    }
}
