/*
 * configure installs a touch listener on targetView that moves the view with the finger and turns
 * a touch without movement into a click. The offsets and moved flag live in that listener's
 * closure, so targetView must be set before configure.
 */
package draggable

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Makes a view draggable by touch (home's app-promo widget); a tap still reaches its click listener. */
class DraggableBuilder {
    var targetView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    fun configure() {
        // With no target set, configure does nothing.
        val view = targetView ?: return
        var dx = 0f
        var dy = 0f
        var moved = false
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Offset from the finger to the view's position, so the view keeps its grip
                    // point instead of jumping.
                    dx = v.x - event.rawX
                    dy = v.y - event.rawY
                    moved = false
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    v.x = event.rawX + dx
                    v.y = event.rawY + dy
                    moved = true
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // Any ACTION_MOVE, however small, counts as a drag and suppresses the click.
                    if (!moved) v.performClick()
                    true
                }
                else -> false
            }
        }
    }
}
