/*
 * Asks the media scanner to index the saved file as an image and closes the loading dialog, but
 * only while that dialog is showing. Otherwise it does nothing, not even the scan.
 */
package ui.preview

import android.media.MediaScannerConnection
import app.talnedor.ScanCompletedListener
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import java.io.File

class ScanFileAndDismiss(
    private val fragment: PreviewFragment,
    private val file: File
) {
    suspend fun scan() {
        if (fragment.loadingDialog.isShowing) {
            fragment.context?.let { context ->
                try {
                    // scanFile returns without waiting for ScanCompletedListener, so the dialog is
                    // dismissed before scanning finishes.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        arrayOf("image/*"),
                        ScanCompletedListener(1)
                    )
                } catch (e: Exception) {
                    // Scanning failures are ignored
                }
            }
            fragment.loadingDialog.dismiss()
        }
    }
}
