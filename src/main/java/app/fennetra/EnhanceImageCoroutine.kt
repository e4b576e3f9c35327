/*
 * Picks the image location for one index and runs the enhance request for it on the IO dispatcher.
 * In storage mode the location comes from the upload's StorageResult and gets
 * AppConfig.imagePrefix added; otherwise the plain path is used. When a location exists, onStarted
 * fires first, then FenneTraCallTask runs with result, error and cancel callbacks bound to the
 * index. When there is no location, onError receives the index with code "101" and no request is
 * made.
 */
package app.fennetra

import android.app.Activity
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import app.bitmap.logValue
import app.config.AppConfig
import app.enhancer.FenneTraCallTask
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun enhanceImageCoroutine(
    result: StorageResult?,
    path: String?,
    onStarted: (Int) -> Unit,
    index: Int,
    activity: Activity,
    onError: (Int, String, String) -> Unit,
    onResult: (Int, UpscaledImage, String?) -> Unit,
    viewModel: FenneTraViewModel2,
    onCancel: (Int, String) -> Unit
) {
    // A shared holder, so EnhancedImageCallback holds the same reference and reads the path after
    // the prefix is applied.
    val imagePath: Ref.ObjectRef<String?> = Ref.ObjectRef()
    imagePath.element =
        (if (AppConfig.useStorage) {
            (result?.data?.image)
        } else {
            (path)
        })
    if (imagePath.element != null) {

        // In storage mode the image path gets the configured prefix
        if (AppConfig.useStorage) {
            imagePath.element = AppConfig.imagePrefix + imagePath.element
        }

        onStarted(index)

        val enhancePath = imagePath.element!!
        val resultCallback = EnhancedImageCallback(
            onResult,
            index,
            imagePath
        )
        val errorCallback = ErrorCallback(viewModel, onError, index)
        val cancelCallback = CancelCallback(onCancel, index, 0)

        logValue("enhanceImage:", "FenneTraApiClient")
        withContext(
            Dispatchers.IO,
            FenneTraCallTask(
                activity,
                enhancePath,
                errorCallback,
                resultCallback,
                cancelCallback
            )
        )

    } else {

        onError(index, "result path of any enhance image came null at index", "101")
    }
}
