/*
 * Enqueues the enhanced bitmap into the dialog's image view, then calls callback with false at
 * once, without waiting for the load to finish.
 */
package app.enhancer.dialog

import android.graphics.Bitmap
import app.loader.ImageLoader
import app.imageload.ImageRequestBuilder
import app.data.EnhanceDialogBinding
internal inline fun loadImage(binding : EnhanceDialogBinding, enhanceImage: Bitmap, crossinline callback : (Boolean)->Unit){
    val imageLoader = ImageLoader.get(binding.imageIV.context)
    val imageRequest = ImageRequestBuilder(binding.imageIV.context)
        .data(enhanceImage)
        .into(binding.imageIV)
        .build()

    imageLoader.enqueue(imageRequest)
    callback(false)
}
