/*
 * Gets the colorize result slider ready for capture, draws its result view into a bitmap and saves
 * it as a JPEG under Downloads/Colorize. It shows the watermark only when the result view model is
 * ready, shows the before image and result view, and hides the after image, seek bar, labels and
 * watermark controls. Writing the file, counting and database updates are handed to
 * ColorizeSaveCoroutine on the IO dispatcher. Any exception from capture, folder setup or that
 * save logs an event, shows a failure toast and dismisses the loading dialog.
 */
package ui.preview

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import androidx.core.view.drawToBitmap

class ColorizeSaveAction(
    private val fragment: ColorizeResultFragment,
    private val context: Context?
) {

    suspend fun invoke() {

        // The two branches differ only in the watermark; the saving overlay ends up hidden either
        // way.
        if (fragment.resultViewModel.ready) {
            val binding = fragment.binding

            binding.slider.watermark?.visibility = VISIBLE
            fragment.binding.savingLayout.root.visibility = GONE

        } else {
            val binding = fragment.binding

            binding.slider.watermark?.visibility = GONE
            fragment.binding.savingLayout.root.visibility = GONE

        }


        val binding = fragment.binding

        binding.slider.beforeImgView?.visibility = VISIBLE
        binding.slider.resultView?.visibility = VISIBLE
        binding.slider.afterImgView?.visibility = INVISIBLE

        binding.slider.seekBarView?.visibility = INVISIBLE
        binding.slider.tvBefore?.visibility = INVISIBLE

        binding.slider.tvAfter?.visibility = INVISIBLE
        binding.slider.watermarkCancel?.visibility = INVISIBLE
        binding.slider.watermarkAdIndicator?.visibility = INVISIBLE

        // This short suspension lets the main thread process the visibility changes before the
        // view is drawn.
        delay(10L)
        try {



            // drawToBitmap throws IllegalStateException if the view has not been laid out, which
            // lands in the catch below. If resultView is null, the stored bitmap becomes null.
            fragment.resultViewModel.bitmap =
                fragment.binding.slider.resultView?.let {
                    it.drawToBitmap(
                        Bitmap.Config.ARGB_8888
                    )
                }

            val timeTag = System.currentTimeMillis()
            // For example, timeTag 12345 gives "AI-Photo-12345.jpeg". Names are unique only to the
            // millisecond.
            val fileName = "AI-Photo-" + timeTag + ".jpeg"
            val path =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/Colorize/"
            val folder = File(path)
            // The result of mkdirs is not checked. If the folder is still missing, opening the
            // output stream in ColorizeSaveCoroutine throws and is handled below.
            if (folder.exists().not()) {
                folder.mkdirs()
            }
            val file = File(folder.path, fileName)
            // Exceptions thrown inside withContext come back to this coroutine, so save failures
            // also reach the catch.
            withContext(Dispatchers.IO) {
                ColorizeSaveCoroutine(file, fragment, context).invoke()
            }

        } catch (e: Exception) {
            // The host activity is cast to MainActivity to log the failure event. Nothing is
            // logged when the fragment is detached.
            fragment.activity?.let {
                (it as MainActivity).logEvent("save_colorize_image_failed", true)
            }



            Log.d("ColorizeResultFragment", "savingImage: Exception: ${e.message}")

            fragment.context?.getString(R.string.txt_failed_saving)?.let {

                fragment.showToast(it)
            }

            // The dialog is dismissed only if it is showing, so repeated failures do not dismiss
            // it twice.
            if (fragment.loadingDialog.isShowing) {
                fragment.loadingDialog.dismiss()

            }


        }
    }

}
