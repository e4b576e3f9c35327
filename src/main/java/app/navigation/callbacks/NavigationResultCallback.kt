/*
 * Runs one of two unrelated result handlers, chosen by mediaStoreManager. Mode 0 turns a success
 * flag into a delayed navigation through navigateToFragmentTask, launched on the main dispatcher.
 * The other mode stores a downloaded bitmap in the view model's image at index. It then builds a
 * rotated, colour-overlaid copy of the file at the given path as that image's before version.
 * Finally it reports index to the ResultCallback, even when building that copy failed.
 */
package app.navigation.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import app.bitmap.logValue
import app.fennetra.FenneTraViewModel
import app.callbacks.ResultCallback
import app.ui.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mediaStoreManager picks the mode. With 0, p1 is a Boolean, Task a BaseFragment, mFormat an
 * action id and timeZone a Bundle. Otherwise p1 is a Bitmap, Task a FenneTraViewModel, mFormat
 * a file path and timeZone a ResultCallback.
 */
class NavigationResultCallback(
    val index: Int,
    val mediaStoreManager: Int,
    val Task: Any,
    val mFormat: Any,
    val timeZone: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mediaStoreManager) {
            0 -> {
                val success = p1 as Boolean
                logValue("Scheduler true callback", "NavigationHandler")
                if (success) {
                    val fragment = Task as BaseFragment
                    // Navigation starts only while the fragment still has a view; a result
                    // arriving after its view is gone is dropped.
                    if (fragment.view != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            navigateToFragmentTask(
                                fragment, index, mFormat as Int?,
                                timeZone as Bundle?,
                            )
                        }
                    }
                } else {
                    logValue("Can't navigate!!!", "NavigationHandler")
                }
            }
            else -> {
                // The downloaded bitmap is stored and the image marked downloaded before the file
                // work below, so both stay set even if that work fails.
                val bitmap = p1 as Bitmap
                val tag = (Task as FenneTraViewModel).tag
                logValue("retrievingAndLoadingImages: success in loadFinalResponseImage $bitmap", tag)
                Task.images[index].apply {
                    upScaledBitmap = bitmap
                    imageDownloaded = true
                }
                val path = mFormat as String
                try {
                    var tempBitmap: Bitmap? = null
                    val exifInterface =
                        AppUtils.getExifOrientation(path)
                    // decodeFile yields null for an unreadable file, leaving tempBitmap null;
                    // otherwise the bitmap is first turned by its EXIF orientation.
                    val temp = BitmapFactory.decodeFile(path)
                    temp?.let {
                        tempBitmap = AppUtils.rotateBitmap(it, exifInterface)
                        tempBitmap?.let { b ->
                            try {
                                val overlayColor = Color.parseColor("#1A000000")
                                val resultBitmap =
                                    tempBitmap?.config?.let {
                                        Bitmap.createBitmap(
                                            b.width, b.height, it
                                        )
                                    }
                                if (resultBitmap != null) {
                                    val canvas = Canvas(resultBitmap)
                                    val paint = Paint()
                                    canvas.drawBitmap(b, 0f, 0f, paint)
                                    paint.colorFilter = PorterDuffColorFilter(
                                        overlayColor, PorterDuff.Mode.SRC_ATOP
                                    )
                                    canvas.drawBitmap(resultBitmap, 0f, 0f, paint)
                                    tempBitmap = resultBitmap
                                }
                            } catch (e2: Exception) {
                                logValue(e2, tag)
                            }
                        }
                    }
                    // Assigned even when null, so a failed decode clears the before image instead
                    // of keeping an older one.
                    Task.images[index].upScaledBitmapBefore = tempBitmap
                } catch (e: Exception) {
                    logValue(e, tag)
                } catch (e2: OutOfMemoryError) {
                    logValue(e2, tag)
                }

                logValue("afterDownloadUpdating: ${Task.images[index].upScaledBitmapBefore}", tag)
                val doneCallback = timeZone as ResultCallback
                // Runs whether or not the before image was built.
                doneCallback.invoke(index)
            }
        }
    }
}
