package util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.exifinterface.media.ExifInterface
import app.ui.util.DebouncedClickListener

/**
 * The EXIF orientation of the image file at path (ORIENTATION_NORMAL for an image on a server or
 * without the tag).
 */
fun getExifRotation(path: String): Int =
    if (path.startsWith("http")) ExifInterface.ORIENTATION_NORMAL
    else ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

/** The bitmap turned upright for an EXIF orientation (90, 180 or 270 degrees). */
fun rotateBitmap(source: Bitmap, orientation: Int): Bitmap {
    val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return source
    }
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}

/** A click listener that ignores taps closer than 600 ms to the last one. */
fun View.setDebouncedClickListener(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(600L, action))
}

/** The same helpers under the names the enhance preview calls them by. */
object AppUtils {
    fun getImageRotation(path: String): Int = getExifRotation(path)

    fun rotateBitmap(source: Bitmap, orientation: Int): Bitmap = util.rotateBitmap(source, orientation)

    fun setSafeClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
}
