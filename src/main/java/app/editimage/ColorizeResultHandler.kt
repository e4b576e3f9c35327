/*
 * Handles a successful colorize response. It turns the request start time into a response-time
 * bucket, logs success events, closes the processing dialog, stores the result and path on the
 * fragment and its view model, then navigates to the result screen. The fragment fields
 * colorizedImage and processedImagePath are written first and read right after for imageVm and the
 * navigation bundle, so the order of these steps matters.
 */
package app.editimage

import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import app.bitmap.getResponseTimeBucket
import dialogs.ProcessingDialog
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import java.io.File

class ColorizeResultHandler(
    private val fragment: EditImageFragment,
    private val timestamp: Long,
    private val activity: FragmentActivity,
    private val file: File
) : Function1<ColorizedImage, Unit> {

    override fun invoke(image: ColorizedImage) {
        fragment.run {
            // timestamp is the request start passed at construction; the bucket becomes an
            // event-name suffix, so each bucket is counted as its own event.
            val timeBucket = getResponseTimeBucket(timestamp)
            (fragment.activity as? MainActivity)?.apply {
                logAnalyticsEvent("colorize_api_success_$timeBucket", true)
                logAnalyticsEvent("image_colorize_process_done", true)
            }

            logValue("dismiss enhance dialog called", "EditImageFragment")
            // The qualified this is needed because inside fragment.run a bare activity resolves to
            // the fragment's own property rather than the constructor's.
            if (!this@ColorizeResultHandler.activity.isFinishing && !this@ColorizeResultHandler.activity.isDestroyed) {
                ProcessingDialog.dialog?.dismiss()
                ProcessingDialog.dialog = null
            }

            colorizedImage = image
            processedImagePath = file.absoluteFile.toString()
            // An IllegalStateException from the view model or navigation is caught and the
            // callback returns normally, with the fragment fields already set.
            try {
                imageVm.colorizedImage = colorizedImage
                Log.d("ImageVM", "setColorizedImage: ${imageVm.colorizedImage}")

                imageVm.imagePath = file.absolutePath

                // The bundle carries the processed file path under the key originalImage.
                navigateToFragment(R.id.editImageFragment,R.id.action_edittoResult, bundleOf(
                    "originalImage" to processedImagePath
                ))

            } catch (e: IllegalStateException) {
            }
        }
    }
}
