/*
 * Marks a long press in the shared DragState only when no drag has set moved, so DragTouchListener
 * skips its click on release.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class LongPressListener(
    private val view: View,
    private val state: DragState
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(
        e: MotionEvent
    ) {
        if (!state.moved) state.longPressed = true
    }
}
