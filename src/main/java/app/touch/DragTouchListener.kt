/*
 * Drags a view within its parent, keeping it between minX or minY and the parent size minus the
 * view size and margin, and turns a press with little movement into a click on dragView. Every
 * event first goes to the GestureDetector in gestureHolder, so a long press can set longPressed in
 * the shared DragState before release. The FloatRef holders keep the start offsets and positions
 * between events.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.holder.TaggedHolder
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DragTouchListener(
    private val dragView: View,
    private val marginRight: Float,
    private val marginBottom: Float,
    private val gestureHolder: TaggedHolder,
    private val dragState: DragState,
    private val startRawX: Ref.FloatRef,
    private val startRawY: Ref.FloatRef,
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val minX: Float,
    private val minY: Float
) : View.OnTouchListener {

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {

        val parent = view.parent as View

        val parentHeight = parent.height
        val parentWidth = parent.width

        val viewWidth = view.width
        val viewHeight = view.height

        // Example: parent width 1080, view width 200 and marginRight 16 give maxX 864.
        // coerceAtMost runs last, so maxX wins if it is below minX.
        val maxX = parentWidth - viewWidth - marginRight
        val maxY = parentHeight - viewHeight - marginBottom

        val detector = gestureHolder.value as GestureDetector
        detector.onTouchEvent(event)

        when (event.actionMasked) {

            MotionEvent.ACTION_DOWN -> {

                dragState.longPressed = false

                // Stores the offset from finger to view so each move keeps the same grip. With
                // view.x 100 and rawX 150 the offset is -50, and a move to rawX 300 places the
                // view at 250.
                startRawX.element = view.x - event.rawX
                startRawY.element = view.y - event.rawY

                startX.element = view.x
                startY.element = view.y
            }

            MotionEvent.ACTION_MOVE -> {

                val newX = (event.rawX + startRawX.element)
                    .coerceAtLeast(minX)
                    .coerceAtMost(maxX)

                // moved is set only when a single step jumps more than 16 px.
                if (kotlin.math.abs(view.x - newX) > 16f) dragState.moved = true

                view.x = newX

                val newY = (event.rawY + startRawY.element)
                    .coerceAtLeast(minY)
                    .coerceAtMost(maxY)

                if (kotlin.math.abs(view.y - newY) > 16f) dragState.moved = true

                view.y = newY
            }

            MotionEvent.ACTION_UP -> {

                dragState.moved = false

                // A long press consumes the release without a click.
                if (dragState.longPressed) {
                    return true
                }

                val dx = abs(view.x - startX.element)
                val dy = abs(view.y - startY.element)

                // Clicks only if the view ended within 16 px of its ACTION_DOWN position on both
                // axes.
                if (dx <= 16f && dy <= 16f) {
                    dragView.performClick()
                }
            }

            else -> return false
        }

        return true
    }
}
