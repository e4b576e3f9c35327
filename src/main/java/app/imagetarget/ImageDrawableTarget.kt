/*
 * Shows the drawables passed to the load callbacks in one ImageView and keeps an Animatable
 * drawable running only while the observed lifecycle is started. Load start, failure and clear all
 * go through setDrawable, which stops the outgoing drawable's animation before replacing it.
 * onStart and onStop flip isStarted and then apply it again to the current drawable. Equality and
 * hashing use only the ImageView, so two targets on the same view count as equal.
 */
package app.imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImageDrawableTarget(
    val imageView: ImageView,
) : DefaultLifecycleObserver, ImageTarget {

    /**
     * Starts as false, so a drawable set before onStart stays stopped until onStart runs.
     */
    var isStarted: Boolean = false

    override fun onLoadStarted(drawable: Drawable?) = setDrawable(drawable)

    override fun onLoadFailed(drawable: Drawable?) = setDrawable(drawable)

    override fun onLoadCleared(drawable: Drawable?) = setDrawable(drawable)

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    /**
     * Sets the drawable to [imageView] and updates its animation.
     */
    fun setDrawable(drawable: Drawable?) {
        // The old drawable is stopped first so that it does not keep animating after it leaves the
        // view.
        val previous = imageView.drawable
        (previous as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Update the animation state for [imageView] if the current drawable is [Animatable].
     */
    fun updateAnimation() {
        // A null or non-animatable drawable leaves nothing to start or stop.
        val animatable = imageView.drawable as? Animatable ?: return
        if (isStarted) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ImageDrawableTarget && imageView == other.imageView
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
