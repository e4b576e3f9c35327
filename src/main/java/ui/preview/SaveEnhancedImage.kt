/*
 * Writes the view model's bitmap to the target file as a JPEG at quality 70, has the media scanner
 * index it on the main thread, and updates the selected creation's database record. It then
 * notifies the user and navigates on the main thread. selectedEnhanceId gates both the file write
 * and the record update, so with no id only the scan and the notification run. The database steps
 * run on the caller's dispatcher, which SaveWatermarkedImage sets to IO.
 */
package ui.preview

import android.content.Context
import android.graphics.Bitmap
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.data2.SharedUpdateCallable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveEnhancedImage(
    private val fragment: PreviewFragment,
    private val file: File,
    private val context: Context
) {
    suspend fun save() {
        if (fragment.imageViewModel.selectedEnhanceId != null) {
            // FileOutputStream creates or truncates the file, and use closes it even when compress
            // or the throw below ends the block.
            FileOutputStream(file).use { out ->
                // A write that is not made goes to the fragment's exceptionHandler, not on to the
                // scan and the saved record.
                if (fragment.previewViewModel.bitmap?.compress(
                    Bitmap.CompressFormat.JPEG,
                    70,
                    out
                ) == false) throw IOException("The picture was not written")
            }
        }

        withContext(Dispatchers.Main) {
            ScanFileAndDismiss(fragment, file).scan()
        }

        // An isSelected value of 2 runs SharedUpdateCallable with 1 in a transaction and stores
        // the path through updateLabel. Any other value runs it with 0 and uses updateName. Each
        // step fetches the database again and does nothing if that returns null.
        fragment.imageViewModel.selectedEnhanceId?.let { id ->
            if (AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()
                    ?.isSelected(id.toLong()) == 2
            ) {
                AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.let { dao ->
                    dao.database?.withTransaction { SharedUpdateCallable(dao, id.toLong(), 1).call() }
                }
                AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()
                    ?.updateLabel(id.toLong(), file.absolutePath)
            } else {
                AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.let { dao ->
                    dao.database?.withTransaction { SharedUpdateCallable(dao, id.toLong(), 0).call() }
                }
                AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()
                    ?.updateName(id.toLong(), file.absolutePath)
            }
            // The ad coroutine is launched in the view model's scope and is not awaited, so the
            // notification below does not wait for it.
            fragment.previewViewModel.viewModelScope.launch(Dispatchers.IO) {
                altAdShowCoroutine(fragment.previewViewModel, context, id.toLong())
            }
        }
        // The toast and navigation touch the UI, so they are switched back to the main thread.
        withContext(Dispatchers.Main) {
            NotifyImageSaved(fragment, file).notifySaved()
        }
    }
}
