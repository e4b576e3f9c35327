/*
 * Holds the state of a batch image enhancement: the picked files and bitmaps, the results,
 * counters, flags and the selection index. uploadAndEnhance uploads one file through
 * MultipartImageUploader or BunnyStorageUploader, depending on AppConfig.useStorage. It then hands
 * the upload output to an EnhanceLauncher, which runs the enhance call in its own coroutine.
 * enhanceAllImages starts the whole batch on the IO dispatcher through enhanceAll. Several alias
 * properties return the same list or field under other names, so a change made through any alias
 * shows in all of them.
 */
package app.fennetra

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.config.AppConfig
import app.storage.BunnyStorageUploader
import app.storage.MultipartImageUploader
import app.storage.StorageUploadClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class FenneTraViewModel2 : ViewModel() {
    val tag = "FenneTraVM"

    val files = arrayListOf<File>() // Original image files
    val resultPaths = arrayListOf<String>()
    val outputPaths = arrayListOf<Uri?>()
    @JvmField
    val bitmaps = arrayListOf<Bitmap>()
    /**
     * Typed as Any, but upscaledImages casts this same list to ArrayList<UpscaledImage>, so
     * reading through that view throws ClassCastException on any element that is not an
     * UpscaledImage.
     */
    val pendingItems = arrayListOf<Any>()
    var selectedItems: MutableList<Any?> = arrayListOf()

    /** The picked images under the names the editor's helpers use. */
    val bitmapList: ArrayList<Bitmap> get() = bitmaps
    val imageBitmaps: ArrayList<Bitmap> get() = bitmaps
    val selectedImages: ArrayList<Bitmap> get() = bitmaps
    /** Home's bulk tile decodes the picked images into this list (the editor's bitmaps). */
    val bulkData: ArrayList<Bitmap> get() = bitmaps

    /** The images whose enhancement failed, by index (null where it did not). */
    val unsuccessfulImgList = arrayListOf<Bitmap?>()
    /** The results as EnhanceSuccessHandler stores them (pendingItems, resultPaths). */
    @Suppress("UNCHECKED_CAST")
    val upscaledImages: ArrayList<UpscaledImage> get() = pendingItems as ArrayList<UpscaledImage>
    /**
     * Another name for resultPaths, returning the same list object.
     */
    val originalImagePaths: ArrayList<String> get() = resultPaths

    /** Index of the image being prepared (PrepareImageListTask). */
    var index = 0

    /**
     * Backing field for processedCount; reset() sets it back to 0.
     */
    var completedCount = 0
    /** The callbacks count finished calls under this name; saving waits on completedCount. */
    var processedCount: Int
        get() = completedCount
        set(value) {
            completedCount = value
        }
    /**
     * Starts at -1 and reset() restores -1; selectedIndex reads and writes this same field.
     */
    @JvmField
    var currentIndex = -1
    var selectedIndex: Int
        get() = currentIndex
        set(value) {
            currentIndex = value
        }
    var maxConcurrent = 1

    var isCancelled = false
    var isFinished = false

    suspend fun uploadAndEnhance(
        activity: Activity,
        file: File,
        index: Int,
        onStorageComplete: (Int) -> Unit,
        onSuccess: (Int, UpscaledImage, String?) -> Unit,
        onError: (Int, String, String) -> Unit,
        onCancel: (Int, String) -> Unit,
    ) {

        logValue("enhanceImage:", tag)

        val enhanceImage = EnhanceLauncher(
            this,
            onStorageComplete,
            index,
            activity,
            onError,
            onSuccess,
            onCancel
        )

        val myError = ErrorForwarder(onError, index)
        val myCancel =  CancelCallback(onCancel, index, 1)
        // The kind 0 wrappers serve the multipart upload and the kind 1 wrappers serve the Bunny
        // upload. myResult passes a StorageResult to the launcher, while myEnhance passes a String
        // path.
        val myResult = StorageResultHandler(enhanceImage, 0)
        val myEnhance = StorageResultHandler(enhanceImage, 1)
        val myBError = ErrorHandler(myError, 0)
        val myBCancel = CancelHandler(myCancel, 0)
        val myBError2 = ErrorHandler(myError, 1)
        val myBCancel2 = CancelHandler(myCancel, 1)


        logValue("uploadOnStorage", tag)
        // The branch decides the type of the upload's result, a StorageResult in storage mode and
        // a path String otherwise, which matches how enhanceImageCoroutine chooses its image
        // location.
        if (AppConfig.useStorage) {

            // Reset the uploader's flag before starting a new upload
            StorageUploadClient.isCancelled = false
            // The uploader is run as the withContext block on IO, so uploadAndEnhance suspends
            // until it returns; the enhancement it triggers runs separately in the launcher's
            // coroutine.
            withContext(
                Dispatchers.IO,
                MultipartImageUploader(
                    uri = file,
                    authorization = ApiResponseCache.authorization,
                    onError = myBError,
                    onCancel = myBCancel,
                    onResult = myResult
                )
            )

        } else {

            StorageUploadClient.isCancelled = false
            withContext(
                Dispatchers.IO,
                BunnyStorageUploader(
                    filePath = file,
                    folder = "enhancer",
                    onError = myBError2,
                    onCancel = myBCancel2,
                    onResult = myEnhance
                )
            )
        }
    }

    fun enhanceAllImages(
        activity: Activity,
        onStorageComplete: (Int) -> Unit,
        onSuccess: (Int) -> Unit,
        onError: (Int) -> Unit,
        onCancel: (Int) -> Unit,
        callsSent: () -> Unit,
    ) {
        logValue("enhanceAllImages:", tag)


        // enhanceAllImages returns without waiting, because enhanceAll runs in viewModelScope on
        // the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {

            enhanceAll(
                activity,
                callsSent,
                onStorageComplete,
                onSuccess,
                onError,
                onCancel
            )

        }

    }


    fun replaceBitmap(bitmap: Bitmap, index: Int) {
        logValue("replaceImageBitmap: $index", tag)
        // ArrayList.set throws IndexOutOfBoundsException if index is not already present; the list
        // never grows here.
        bitmaps[index] = bitmap
    }

    /** Home clears the batch before a new pick. */
    fun clear() = reset()

    /**
     * Restores the starting counters and flags. maxConcurrent, isProcessing,
     * isRunning and isUploading keep their values.
     */
    fun reset() {
        // Lists are cleared in place rather than replaced, so every alias property such as
        // bitmapList or upscaledImages sees them empty.
        files.clear()
        resultPaths.clear()
        outputPaths.clear()
        bitmaps.clear()
        pendingItems.clear()
        selectedItems.clear()
        completedCount = 0
        currentIndex = -1
        isCancelled = false
        isFinished = false
    }

    var isEnhancing: Boolean = false
    var retryEnabled: Boolean = false
    var processingDone: Boolean = false
    var editMode: Boolean = false
    var isProcessing: Boolean = false
    var isRunning: Boolean = false
    var isUploading: Boolean = false

}
