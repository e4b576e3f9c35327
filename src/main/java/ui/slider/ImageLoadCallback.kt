package ui.slider

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.enhancer.upscale.CallbackAdapter
import com.bumptech.glide.load.DataSource as DataOrigin
import com.bumptech.glide.load.engine.GlideException as LoadException
import com.bumptech.glide.request.RequestListener as LoadResultListener
import com.bumptech.glide.request.target.Target as ImageTarget

class ImageLoadCallback(
    val callback: CallbackAdapter,
    val imageView: ImageView
) : LoadResultListener<Drawable> {

    /**
     * The flag is inverted from ImageLoadTask: true here means failure, false means the drawable
     * was shown.
     */
    override fun onLoadFailed(exception: LoadException?, model: Any?, target: ImageTarget<Drawable>, isFirstResource: Boolean): Boolean {
        callback(true)
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: ImageTarget<Drawable>?, dataSource: DataOrigin, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        callback(false)
        return true
    }
}
