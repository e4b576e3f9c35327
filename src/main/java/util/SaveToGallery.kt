package util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.core.content.edit
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The colorize result's save: the bitmap as a JPEG (quality 70) in Download/Colorize/AI-Photo-<ms>.jpeg,
 * media-scanned and recorded in the result's ColorizeCreation row; a free save is counted in
 * COLORIZE_IMAGE_SAVE_COUNT up to the free limit. Returns the file, or null with no bitmap or when
 * the picture is not written.
 */
suspend fun saveBitmapToGallery(context: Context, bitmap: Bitmap?, imageId: Long? = null): File? = withContext(Dispatchers.IO) {
    if (bitmap == null) return@withContext null
    val folder = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/Colorize/"
    ).also { if (!it.exists()) it.mkdirs() }
    val file = File(folder, "AI-Photo-${System.currentTimeMillis()}.jpeg")
    if (!FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it) }) return@withContext null
    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/*"), null)
    val prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
    val saveCount = prefs.getInt("COLORIZE_IMAGE_SAVE_COUNT", 0)
    if (saveCount < AppConfig.maxColorizeSaveCount) {
        prefs.edit { putInt("COLORIZE_IMAGE_SAVE_COUNT", saveCount + 1) }
    }
    val dao = AIEnhancerDB.getDatabase(context).colorizeCreationDao()
    // The result's row, inserted when it was shown, is marked saved with this file as
    // ColorizeSaveCoroutine does, by the result shown; with no row one is inserted.
    when {
        imageId == null -> dao.insert(
            ColorizeCreation(
                System.currentTimeMillis(), null, file.absolutePath, null, null, 1,
                true, false, false, file.absolutePath, null, null, false
            )
        )
        dao.getStatus(imageId) == 3 -> { dao.updateStatusThreeRecord(imageId); dao.saveStatusThreePath(imageId, file.absolutePath) }
        dao.getStatus(imageId) == 2 -> { dao.updateStatusTwoRecord(imageId); dao.saveStatusTwoPath(imageId, file.absolutePath) }
        else -> { dao.updateRecord(imageId); dao.savePath(imageId, file.absolutePath) }
    }
    file
}
