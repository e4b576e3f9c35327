/*
 * After the saved file is written, asks the media scanner to index it as an image and closes the
 * loading dialog; nothing happens if the dialog is already hidden.
 */
package app.talnedor

import android.media.MediaScannerConnection
import android.net.Uri
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import java.io.File

internal suspend fun scanAndDismiss(fragment: EldeRoResultFragment, file: File) {
    if (fragment.loadingDialog.value.isShowing) {
        fragment.context?.let { ctx ->
            with(fragment) {
                try {
                    // The scan runs asynchronously and its completion listener is empty, so the
                    // dialog closes without waiting for the scan.
                    MediaScannerConnection.scanFile(
                        ctx,
                        arrayOf(file.absolutePath),
                        arrayOf("image/*"),
                        object : MediaScannerConnection.OnScanCompletedListener {
                            override fun onScanCompleted(path: String?, uri: Uri?) {
                            }
                        }
                    )
                } catch (e: Exception) {
                    // Media scanning is best effort
                }
            }
        }
        fragment.loadingDialog.value.dismiss()
    }
}
