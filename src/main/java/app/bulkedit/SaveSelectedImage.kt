/*
 * Saves the upscaled bitmap at one pager position as a JPEG on an IO thread, registers it with the
 * media scanner, removes the matching enhance record and stores the resulting path in savedMode.
 * The save runs in a child coroutine. When it completes, showInterAd runs whether the save
 * succeeded, failed or was cancelled. The saved message is shown on the main thread for both new
 * and already-saved positions. Because coroutineScope waits for its children, the function returns
 * only after the save job finishes.
 */
package app.bulkedit

import android.content.Context
import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import app.talnedor.ScanCompletedListener
import app.bitmap.logValue
import app.enhancer.dialog.LoadingDialog
import fennetra.FenneTraState
import app.fennetra.deleteEnhanceRecord
import app.util.FileUtil
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

suspend fun FenneTraEditFragment.saveSelectedImage(selectedPosition: Int, context: Context, lifecycleOwner: FragmentActivity): Unit = coroutineScope {

    // Reset first so that a skipped or failed save leaves savedMode null rather than a value from
    // an earlier call.
    savedMode = null

    val currentState = galleryViewModelDelegate.value as FenneTraState

    // The save runs only when the stored path at this position equals the empty string. Any other
    // value skips straight to the logged message and the saved message.
    if (currentState.savedPaths[selectedPosition] == "") {

        launch {
            logValue(
                "saveImage: ",TAG
            )
            savedMode = withContext(Dispatchers.IO) {

                try {
                    val ctx = this@saveSelectedImage.context ?: return@withContext null
                    val currentPos = selectedPosition

                    val fileName = "AI-Photo-${UUID.randomUUID()}.jpeg"
                    val file = File(FileUtil.getOutputDirectory(5), fileName)

                    // runBlocking holds this IO thread until saveUpscaledBitmap finishes. A null
                    // result ends the block with null, so nothing is scanned or deleted.
                    runBlocking {
                        saveUpscaledBitmap(file, currentPos)
                    } ?: return@withContext null

                    withContext(Dispatchers.Main) {
                        // Only register the file with the media store while the loading dialog is shown
                        if (LoadingDialog.loadingDialog?.isShowing == true) {
                            this@saveSelectedImage.context?.let { soContext ->
                                try {
                                    // Any exception from the scanner is swallowed, so it cannot
                                    // turn a written file into a failed save.
                                    MediaScannerConnection.scanFile(
                                        soContext,
                                        arrayOf(file.absolutePath),
                                        arrayOf("image/*"),
                                        ScanCompletedListener(1)
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    val mediaIdValue = bulkViewModel.mediaIdList[currentPos]

                    // The enhance record is deleted only when a media id is stored for this
                    // position.
                    if (mediaIdValue != null) {
                        bulkViewModel.deleteEnhanceRecord(
                            ctx,
                            mediaIdValue,
                            file.absolutePath
                        )
                    }
                    logValue("saveImage: success $currentPos",TAG)
                    return@withContext file.path
                } catch (e: Throwable) {
                    mainActivity?.logAnalyticsEvent(
                        "save_bulk_img_failed_bulk_result", true
                    )
                    logValue(
                        "savingImage: Exception: ${e.message}",TAG
                    )
                    return@withContext null
                }
            }
        }.invokeOnCompletion {
            showInterAd(selectedPosition)
        }
    } else {
        logValue("already saved at Pos $selectedPosition",TAG)
    }
    // This starts once the save job has been launched; it does not wait for that job to finish.
    withContext(Dispatchers.Main) {
        showImageSavedMessage(selectedPosition, context, lifecycleOwner)
    }

}
