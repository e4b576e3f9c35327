/*
 * Animates the crop window and the image matrix together over 300 ms, from a start state to an end
 * state. On each frame, applyTransformation computes every crop-rect edge, the eight corner floats
 * and the nine matrix values with CommonUtils.scaleAndOffset from their end value, start value and
 * the interpolated time. It then pushes the results to the overlay and the image view and redraws
 * both. The start and end fields are read on every frame, so they must hold the wanted states
 * before the animation starts.
 */
package app.crop

import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import com.canhub.cropper.CropOverlayView
import app.util2.CommonUtils

class CropRectAnimation(
    val imageView: ImageView,
    val cropOverlayView: CropOverlayView,
) : Animation(), Animation.AnimationListener {
    /**
     * Eight floats per corner set, interpolated index by index into the array given to the
     * overlay.
     */
    val startCorners = FloatArray(8)
    val endCorners = FloatArray(8)
    val startRect = RectF()
    val endRect = RectF()
    /**
     * Nine values, the size of an android.graphics.Matrix, written back through setValues on each
     * frame.
     */
    val startMatrix = FloatArray(9)
    val endMatrix = FloatArray(9)

    init {
        duration = 300
        fillAfter = true
        interpolator = AccelerateDecelerateInterpolator()
        setAnimationListener(this)
    }

    public override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        val point = FloatArray(8)
        val left = CommonUtils.scaleAndOffset(endRect.left, startRect.left, interpolatedTime, startRect.left)
        val top = CommonUtils.scaleAndOffset(endRect.top, startRect.top, interpolatedTime, startRect.top)
        val right = CommonUtils.scaleAndOffset(endRect.right, startRect.right, interpolatedTime, startRect.right)
        val bottom =
            CommonUtils.scaleAndOffset(endRect.bottom, startRect.bottom, interpolatedTime, startRect.bottom)
        val rect = RectF()
        rect.left = left
        rect.top = top
        rect.right = right
        rect.bottom = bottom
        for (i in 0 until 8) {
            val start = startCorners[i]
            point[i] = CommonUtils.scaleAndOffset(endCorners[i], start, interpolatedTime, start)
        }
        cropOverlayView.setCropWindowRect(rect)
        cropOverlayView.h(point, imageView.getWidth(), imageView.getHeight())
        cropOverlayView.invalidate()
        val matrix = FloatArray(9)
        for (i in 0 until 9) {
            val start = startMatrix[i]
            matrix[i] = CommonUtils.scaleAndOffset(endMatrix[i], start, interpolatedTime, start)
        }
        // The interpolated values are written into the matrix the image view returns, and
        // invalidate then asks for a redraw with it.
        imageView.getImageMatrix().setValues(matrix)
        imageView.invalidate()
    }

    /**
     * Detaches this animation from the image view once it has ended.
     */
    override fun onAnimationEnd(animation: Animation) {
        imageView.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
