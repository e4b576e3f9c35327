/*
 * Holds, for one ImageView, the current drawable target, the request delegate and the running job.
 * It stops that request when the view leaves the window and enqueues it again when the view
 * returns.
 */
package app.imageload

import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.imagetarget.ImageDrawableTarget
import kotlinx.coroutines.Job
/** Keeps the current target, request delegate and coroutine job associated with [imageView]. */
class ViewRequestTracker(val imageView: ImageView) : View.OnAttachStateChangeListener {

    var currentTarget: ImageDrawableTarget? = null
    var requestDelegate: RequestDelegate? = null
    var job: Job? = null
    var isRestarting = false

    /**
     * Synchronized, so concurrent callers cannot both replace currentTarget or the job.
     */
    @Synchronized
    fun getTarget(): ImageDrawableTarget {
        val oldTarget = currentTarget
        // Reuses the old target only on the main thread right after a reattach; clearing
        // isRestarting limits the reuse to one call. Every other call cancels the running job and
        // installs a fresh target.
        if (oldTarget != null && Looper.myLooper() == Looper.getMainLooper() && isRestarting) {
            isRestarting = false
            return oldTarget
        }
        job?.cancel(null)
        job = null
        val newTarget = ImageDrawableTarget(imageView)
        currentTarget = newTarget
        return newTarget
    }
    /**
     * Cancels the job and removes the target and delegate as lifecycle observers, but keeps
     * requestDelegate so a later attach can enqueue the same request again.
     */
    override fun onViewDetachedFromWindow(v: View) {
        requestDelegate?.let { delegate ->
            delegate.job.cancel(null)
            delegate.target?.let { delegate.lifecycle.removeObserver(it) }
            delegate.lifecycle.removeObserver(delegate)
        }
    }
    override fun onViewAttachedToWindow(v: View) {
        // isRestarting is set before enqueue, so the next main-thread getTarget call keeps the
        // current target.
        requestDelegate?.apply {
            isRestarting = true
            imageLoader.enqueue(request)
        }
    }
}
