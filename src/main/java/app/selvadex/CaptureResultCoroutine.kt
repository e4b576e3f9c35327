/*
 * Captures the preview fragment's result layout as a bitmap and saves it as a JPEG in a folder
 * under the public Downloads directory. run() first shows or hides the watermark as the view model
 * says, and hides the icons and bottom bar so they stay out of the image. It then hands the target
 * file to SaveImageCoroutine on the IO dispatcher. Any exception shows a message and closes the
 * loading dialog if it is open.
 */
package app.selvadex

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import imaging.captureBitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CaptureResultCoroutine(
    private val fragment: PreviewGalbeRioFragment,
    private val appContext: Context?
) {
    suspend fun run() {
        if (fragment.getViewModel().watermarkVisible) {
            (fragment.getBinding().watermarkLayout.watermarkContainer as ConstraintLayout).visibility = View.VISIBLE
        } else {
            (fragment.getBinding().watermarkLayout.watermarkContainer as ConstraintLayout).visibility = View.GONE
        }
        fragment.getBinding().capturePreview.visibility = View.VISIBLE
        (fragment.getBinding().watermarkLayout.endIcon as ImageFilterView).visibility = View.GONE
        (fragment.getBinding().watermarkLayout.startIcon as ImageFilterView).visibility = View.GONE
        fragment.getBinding().bottomBar.visibility = View.GONE
        // Suspends briefly after the visibility changes before the layout is drawn into the
        // bitmap.
        delay(10L)
        try {
            val viewModel = fragment.getViewModel()
            val s = fragment.getBinding().resultCL
            viewModel.resultBitmap = s.captureBitmap(Bitmap.Config.ARGB_8888)

            // The name is AI-Photo- followed by the current epoch milliseconds, so saves made at
            // different moments get distinct files.
            val f = "AI-Photo-" + System.currentTimeMillis() + ".jpeg"
            val dir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/GalbeRio/"
            val dirs = File(dir)
            // The folder is created only when it does not exist yet.
            if (dirs.exists()) {
            } else {
                dirs.mkdirs()
            }

            val file = File(dirs.path, f)

            withContext(Dispatchers.IO) {
                SaveImageCoroutine(
                    file,
                    fragment,
                    appContext
                ).run()
            }
        } catch (e: Exception) {
            // This also catches exceptions thrown by SaveImageCoroutine, not only those from the
            // capture or folder setup.
            fragment.context?.getString(2131952381)?.let { fragment.showMessage(it) }

            if (fragment.getLoadingDialog().isShowing) {
                fragment.getLoadingDialog().dismiss()
            }
        }
    }
}
