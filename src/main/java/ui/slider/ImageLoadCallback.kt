/*
 * Glide listener that tells a CallbackAdapter the load outcome, passing true on failure and false
 * after putting the loaded drawable into imageView itself.
 */
package ui.slider

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.enhancer.upscale.CallbackAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
class ImageLoadCallback(
    val callback: CallbackAdapter,
    val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        callback(true)
        // Returning true marks the event as handled, so Glide does not update the target itself.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        callback(false)
        return true
    }
}
