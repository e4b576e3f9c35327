/*
 * Ends a save while the loading dialog is up: it asks the media scanner to index the file as an
 * image, then dismisses the dialog.
 */
package ui.preview

import android.media.MediaScannerConnection
import app.talnedor.ScanCompletedListener
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import java.io.File

fun ColorizeResultFragment.scanFileCoroutine(file: File) {
    // When the dialog is not showing, neither the scan nor the dismiss happens.
    if (loadingDialog.isShowing) {
        context?.let { ctx ->
            // Media scanning is best effort; failures are ignored
            try {
                MediaScannerConnection.scanFile(ctx, arrayOf(file.absolutePath), arrayOf("image/*"), ScanCompletedListener(1))
            } catch (ex: Exception) { }
        }
        loadingDialog.dismiss()
    }

}
