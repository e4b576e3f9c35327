package app.imagetarget

import android.graphics.drawable.Drawable
import coil.target.Target

/** Coil's [Target] under the names the app's targets override: started, failed, and the result. */
interface ImageTarget : Target {
    fun onLoadStarted(drawable: Drawable?) {}

    fun onLoadFailed(drawable: Drawable?) {}

    fun onLoadCleared(drawable: Drawable?) {}

    override fun onStart(placeholder: Drawable?) = onLoadStarted(placeholder)

    override fun onError(error: Drawable?) = onLoadFailed(error)

    override fun onSuccess(result: Drawable) = onLoadCleared(result)
}
