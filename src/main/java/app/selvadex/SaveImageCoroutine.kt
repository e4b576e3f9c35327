/*
 * Writes the captured result bitmap to the given file, then does the follow-up steps in order. It
 * raises a saved-image counter in shared preferences and runs a UI step on the main thread. It
 * then records the file path against the current result id in the database and starts a refresh.
 * Last, it runs a finishing UI step. Counter and database work run on the caller's dispatcher,
 * which CaptureResultCoroutine sets to IO.
 */
package app.selvadex

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import config.AppConfig
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.printLog

class SaveImageCoroutine(
    private val outputFile: File,
    private val fragment: PreviewGalbeRioFragment,
    private val appContext: Context?
) {
    suspend fun run() {
        // use closes the stream after writing, even if compression throws. Compression happens
        // only while a result id exists and a bitmap is set.
        FileOutputStream(outputFile).use { stream ->
            if (fragment.getResultIdSource().currentId() != null) {
                val bitmap = fragment.getViewModel().resultBitmap
                delay(500L)
                // The JPEG quality is 70 on a scale of 0 to 100.
                bitmap?.compress(
                    Bitmap.CompressFormat.JPEG,
                    70,
                    stream
                )
            }
        }
        // The counter only grows while below galbeRioSaveLimit. For example, a limit of 3 stops it
        // at 3.
        if (fragment.getPreferences().context.getSharedPreferences("app_data", 0)
                .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0) < AppConfig.galbeRioSaveLimit
        ) {
            val preferences = fragment.getPreferences()
            val count = fragment.getPreferences().context.getSharedPreferences("app_data", 0)
                .getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0) + 1
            val editor = preferences.context.getSharedPreferences("app_data", 0).edit()
            editor.putInt("FACE_SWAP_IMAGE_SAVE_COUNT", count).apply()
            editor.apply()
            "savingImage: Save Count = ${
                fragment.getPreferences().context.getSharedPreferences(
                    "app_data",
                    0
                ).getInt("FACE_SWAP_IMAGE_SAVE_COUNT", 0)
            }/${AppConfig.galbeRioSaveLimit}".printLog("PreviewGalbeRioFragment")
        }
        withContext(Dispatchers.Main) {
            SaveResultUiCoroutine(fragment, outputFile).run()
        }
        val id = fragment.getResultIdSource().currentId()
        // The id is read again here, so the database update and refresh run only while the source
        // still reports an id.
        if (id != null) {
            val itemId = id.toLong()
            // appContext must be non-null here, or !! throws NullPointerException.
            val context = appContext!!
            // The item's selected state picks the slot. A state of 3 updates the third type and
            // its path, 2 updates the second, and any other value goes to the default, including
            // null from a missing database.
            if (AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(itemId) == 3) {
                AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.updateTypeThree(itemId)
                AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()
                    ?.setTypeThreePath(itemId, outputFile.absolutePath)
            } else if (AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(itemId) == 2) {
                AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.updateTypeTwo(itemId)
                AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()
                    ?.setTypeTwoPath(itemId, outputFile.absolutePath)
            } else {
                AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.updateDefaultType(itemId)
                AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()
                    ?.setDefaultPath(itemId, outputFile.absolutePath)
            }
            val viewModel = fragment.getViewModel()
            // The refresh is launched in the view model's scope rather than awaited, so
            // SaveFinishedCoroutine may run before the refresh completes.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                RefreshCoroutine(viewModel, context, itemId).run()
            }
        }
        // The finishing UI step runs only after the database writes above have been issued.
        withContext(Dispatchers.Main) {
            SaveFinishedCoroutine(fragment, outputFile).run()
        }
    }
}
