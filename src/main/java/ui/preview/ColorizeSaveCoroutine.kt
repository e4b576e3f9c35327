/*
 * Runs on the IO dispatcher and writes the captured result bitmap to the given file as a JPEG. It
 * raises a persisted save counter up to AppConfig.maxColorizeSaveCount, then has the fragment scan
 * the file on the main thread. Next it stores the file path in the colorize creation record chosen
 * by that record's status and launches the ad coroutine. Last, it reports the saved file back to
 * the fragment. The stream is closed before the scan, so the scan sees the finished file.
 */
package ui.preview

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import config.AppConfig
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorizeSaveCoroutine(
    private val file: File,
    private val fragment: ColorizeResultFragment,
    private val context: Context?
) {

    suspend fun invoke() {

        // The use block closes the stream even when an exception is thrown. Opening it creates or
        // truncates the file, so with a null image id an empty file is still scanned and reported.
        file.outputStream().use {

            val bitmapId = fragment.imageViewModel.getImageId()

            if (bitmapId != null) {

                // context!! throws if context is null. The status read here only feeds the log
                // line below.
                val oldImageCount = AIEnhancerDB.getDatabase(context!!)?.colorizeCreationDao()?.getStatus(bitmapId)
                Log.d(
                    "ColorizeResultFragment",
                    "savingImage: ${fragment.originalBitmap}\n${fragment.colorizedBitmap}\n${fragment.enhanced2xBitmap}\n${oldImageCount}"
                )
                val resultBitmap = fragment.resultViewModel.bitmap

                // Pauses 500 ms before compressing.
                delay(500L)

                // Uses JPEG quality 70. If resultBitmap is null, nothing is written and the file
                // stays empty. A write that is not made goes to ColorizeSaveAction's catch.
                if (resultBitmap?.compress(
                    Bitmap.CompressFormat.JPEG,
                    70,
                    it
                ) == false) throw IOException("The picture was not written")

            }

        }

        val editor = fragment.appPreferences!!.context.getSharedPreferences(
            "app_data", Context.MODE_PRIVATE
        )
        val saveCount =
            editor.getInt("COLORIZE_IMAGE_SAVE_COUNT", 0)
        // The counter only grows while it is below the maximum. For example, with a maximum of 3,
        // a count of 2 becomes 3, and later saves leave it at 3.
        if (saveCount < AppConfig.maxColorizeSaveCount) {
            val editor = fragment.appPreferences!!.context.getSharedPreferences(
                "app_data", Context.MODE_PRIVATE
            )
            val saveCount =
                editor.getInt("COLORIZE_IMAGE_SAVE_COUNT", 0)
            // The edit block applies the change asynchronously, but the in-memory value updates at
            // once, so saveCount1 read just after shows the new count.
            fragment.appPreferences!!.context.getSharedPreferences(
                "app_data", Context.MODE_PRIVATE
            ).edit { putInt("COLORIZE_IMAGE_SAVE_COUNT", (saveCount + 1)).apply() }
            val editor1 = fragment.appPreferences!!.context.getSharedPreferences(
                "app_data", Context.MODE_PRIVATE
            )
            val saveCount1 =
                editor1.getInt("COLORIZE_IMAGE_SAVE_COUNT", 0)
            logValue(
                "savingImage: Save Count = $saveCount1/${AppConfig.maxColorizeSaveCount}",
                "ColorizeResultFragment"
            )
        }

        // scanFileCoroutine runs on the main thread, after the file has been written and closed.
        withContext(Dispatchers.Main) {
            fragment.scanFileCoroutine(file)
        }


        val oldImgId = fragment.imageViewModel.getImageId()

        // getStatus is queried again in each branch. A status of 3 or 2 picks the matching update
        // and path field; any other value goes to the last branch.
        if (oldImgId != null) {

            // Store the saved file path in the field matching the image's current status
            if (AIEnhancerDB.getDatabase(context!!)?.colorizeCreationDao()?.getStatus(oldImgId) == 3) {
                AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.updateStatusThreeRecord(oldImgId)
                AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.saveStatusThreePath(oldImgId, file.absolutePath)
            } else if (AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.getStatus(oldImgId) == 2) {
                AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.updateStatusTwoRecord(oldImgId)
                AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.saveStatusTwoPath(oldImgId, file.absolutePath)
            } else {
                // This branch also handles a null status, for example when getDatabase or the DAO
                // returns null.
                AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.updateRecord(oldImgId)
                AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.savePath(oldImgId, file.absolutePath)
            }

            val viewModel = fragment.resultViewModel
            // The ad coroutine runs in the view model's scope and is not awaited, so
            // savedImageCoroutine below can run before it finishes.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                adShowCoroutine(viewModel, context, oldImgId)
            }
        }

        // Reports the saved file last, after the counter, the scan and the database writes.
        withContext(Dispatchers.Main) {
            fragment.savedImageCoroutine(file)
        }

    }

}
