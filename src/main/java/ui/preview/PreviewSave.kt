package ui.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The preview's save: the enhanced image at url is fetched and written as a JPEG (quality 70) to
 * Download/AI Enhancer/AI-Photo-<ms>.jpeg, and stored as an EnhanceCreation row. Returns the file,
 * or null when the image could not be fetched; a write that is not made throws.
 */
suspend fun PreviewViewModel.saveImage(context: Context, url: String): File? = withContext(Dispatchers.IO) {
    val enhanced: Bitmap = bitmap ?: URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        ?: return@withContext null
    bitmap = enhanced
    val folder = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/AI Enhancer/"
    ).also { if (!it.exists()) it.mkdirs() }
    val file = File(folder, "AI-Photo-${System.currentTimeMillis()}.jpeg")
    if (!FileOutputStream(file).use { enhanced.compress(Bitmap.CompressFormat.JPEG, 70, it) }) throw IOException("The picture was not written")
    AIEnhancerDB.getDatabase(context).enhanceCreationDao().insert(
        EnhanceCreation(
            System.currentTimeMillis(), null, url, null, 1, true, false, file.absolutePath, null, false
        )
    )
    file
}
