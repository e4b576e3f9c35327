package helpers

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Writes bitmap as a JPEG (quality 70, as the app's other saves) to Downloads/AI Enhancer and
 * scans it into the media store. Returns the file's path.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap): String {
    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AI Enhancer")
    directory.mkdirs()
    val file = File(directory, "AI-Photo-" + System.currentTimeMillis() + ".jpeg")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it) }
    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/*"), null)
    return file.absolutePath
}
