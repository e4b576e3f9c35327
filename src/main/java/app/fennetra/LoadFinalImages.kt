/*
 * Loads the final enhanced image for one entry of the view model's images. It builds a success
 * callback around the original path and the caller's ResultCallback, and a failure handler around
 * onDone. It then runs FinalResponseImageTask as the withContext block under U_2.b, suspending
 * until that block returns.
 */
package app.fennetra

import android.content.Context
import app.bitmap.ResponseImageSource
import app.bitmap.FinalResponseImageTask
import app.bitmap.logValue
import app.callbacks.ResultCallback
import app.navigation.callbacks.NavigationResultCallback
import app.semaphore.SwitchCallback
import app.templates.TemplateResponseHandler
import kotlinx.coroutines.withContext
import coroutine.context.U_2

suspend fun FenneTraViewModel.retrievingAndLoadingImages(
    index: Int,
    context: Context,
    resultCallback: ResultCallback,
    onDone: SwitchCallback
) {
    logValue("retrievingAndLoadingImages: index: $index \t org Img: ${images[index].originalImagePath}", tag)
    // With no original path it returns right away, so no callback is wired and onDone is never
    // called.
    val originalImage = images[index].originalImagePath ?: return
    val enhancedImage = images[index].finalResponseImage
    val onImageLoaded = NavigationResultCallback(index, 1, this, originalImage, resultCallback)
    val onLoadFailed = TemplateResponseHandler(this, index, onDone, 1)
    val binding = ResponseImageSource.current
    logValue("loadFinalResponseImage: ", "loadFinalResponseImage")
    withContext(
        U_2.b,
        FinalResponseImageTask(context, binding, enhancedImage, onImageLoaded, onLoadFailed)
    )
}
