/*
 * Continues the enhance flow once the image has been uploaded to storage. It resolves the uploaded
 * image's URL, updates the loading dialog's text, and asks the ImageViewModel to upscale that URL
 * with the app's API key, secret and package name. Each of the upscale call's three callbacks
 * leads on: success passes BASE_URI plus the job id to enhanceSuccessHandler, error goes to
 * errorHandlerStorage, and cancel goes to the fragment's handleEnhanceCancel. When no URL is
 * found, it only closes the enhance dialog.
 */
package app.editimage

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import app.config.AppConfig
import app.enhancer.dialog.ImageEnhanceDialog
import app.enhancer.dialog.loadingText
import app.enhancer.upscale.ImageViewModel
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class EnhanceSuccessAction(
    private val fragment: EditImageFragment,
    private val result: StorageResult?,
    private val imageUrl: String?,
    private val context: Context,
    private val activity: FragmentActivity,
    private val startTime: Long,
    private val file: File
) {
    operator fun invoke() {
        // Log analytics for success
        fragment.mainActivity?.logAnalyticsEvent("storage_api_success", true)

        // The IMAGEKIT flag chooses the source: either the storage result's data.image or the
        // imageUrl passed in. Either one may be null.
        val finalUrl: String? =
            if (AppConfig.IS_INCLUDE_IMAGEKIT) result?.data?.image else imageUrl
        Log.d("EditImageFragment", "success enhanceImageHandler: $finalUrl")
        // With the IMAGEKIT flag on and an image path "p.jpg", the URL sent becomes BASE_URI
        // followed by "p.jpg". With the flag off, imageUrl is sent unchanged.
        if (finalUrl != null) {
            // The storage result holds a path relative to the base URI
            val upscaledUrl = if (AppConfig.IS_INCLUDE_IMAGEKIT) AppConfig.BASE_URI + finalUrl else finalUrl
            // Track enhance API call event
            fragment.mainActivity?.logAnalyticsEvent("enhance_api_call", true)
            // Update loading dialog text
            val dialog = ImageEnhanceDialog.dialog
            // The text is updated only on a dialog that is showing, and loadingText runs in a
            // coroutine on the main thread.
            if (dialog != null && dialog.isShowing) {
                val tvLoadingMessage =
                    ImageEnhanceDialog.dialog?.findViewById<TextView?>(R.id.progressDialog)
                CoroutineScope(Dispatchers.Main).launch {
                    loadingText(tvLoadingMessage, context)
                }
            }
            // Start the enhance API call through the view model
            val viewModel: ImageViewModel = fragment.processingViewModel.value

            val apiKey = activity.getString(R.string.api_key)
            val apiSecret = activity.getString(R.string.api_secret)
            val appName = activity.packageName

            // timeZoneId is passed along with the credentials, and the outcome arrives only
            // through the three callbacks below.
            viewModel.upscale(
                apiKey, apiSecret, appName, upscaledUrl,
                fragment.timeZoneId,
                { jobId, creditsLeft ->
                    val endTime = System.currentTimeMillis()
                    Log.e(
                        "CCCCCCCCCC",
                        "Response success: $jobId - $creditsLeft"
                    )

                    // Analytics and timestamps are saved before enhanceSuccessHandler runs. The
                    // enhancement timestamp is stored only when both editorTimeStamp and editorId
                    // are non-null.
                    fragment.mainActivity?.logAnalyticsEvent("enhance_api_success", true)
                    fragment.mainActivity?.logAnalyticsEvent("enhanced_success_api_output", true)
                    fragment.mainActivity?.saveCurrentTimeStamp("enhanced_success_api_output");
                    fragment.mainActivity?.editorTimeStamp?.let {
                        fragment.mainActivity?.editorId?.let { id ->
                            fragment.mainActivity?.saveEnhancementTimeStamp(
                                id,
                                it
                            )
                        }
                    }
                    // The job id, not the URL that was sent, is joined to BASE_URI for the result.
                    // endTime is taken at success, so the handler receives the span since
                    // startTime.
                    enhanceSuccessHandler(
                        activity,
                        file,
                        AppConfig.BASE_URI + jobId,

                        fragment,
                        startTime,
                        endTime
                    )
                },
                { errorMessage, statusCode ->
                    errorHandlerStorage(
                        errorMessage, statusCode, activity, file, fragment, startTime, context
                    )
                },
                { errorMessage, statusCode ->
                    fragment.handleEnhanceCancel(context, activity)
                }
            )
        } else {
            // With no URL, no upscale starts and no error message is shown; the dialog is simply
            // closed if the activity is alive.
            logValue("dismiss enhance dialog called", "EditImageFragment")

            if (!activity.isFinishing && !activity.isDestroyed) {
                val dialog: Dialog? = ImageEnhanceDialog.dialog
                if (dialog != null) {
                    dialog.dismiss()
                    ImageEnhanceDialog.dialog = null
                }
            }
        }
    }
}
