package ui.slider

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.enhancer.upscale.CallbackAdapter
import imageengine.LoadException
import imagerequest.LoadResultListener
import imagesource.DataOrigin
import imagetarget.ImageTarget

class ImageLoadCallback(
    val callback: CallbackAdapter,
    val imageView: ImageView
) : LoadResultListener<Drawable> {

    /**
     * The flag is inverted from ImageLoadTask: true here means failure, false means the drawable
     * was shown.
     */
    override fun onLoadFailed(exception: LoadException?, target: ImageTarget<Drawable>): Boolean {
        callback(true)
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, dataSource: DataOrigin): Boolean {
        imageView.setImageDrawable(resource)
        callback(false)
        return true
    }
}
