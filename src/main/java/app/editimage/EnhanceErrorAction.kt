/*
 * Handles a failed storage upload in the enhance flow. It records failure analytics, and when
 * storage logging is on it posts a request/response failure log. It then closes the enhance dialog
 * and tells the user through a snackbar and a toast. The logged request is rebuilt from the file
 * path and ApiResponseCache.storageName.
 */
package app.editimage

import android.app.Dialog
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.config.AppConfig
import app.enhancer.dialog.ImageEnhanceDialog
import app.navigation.callbacks.BaseFragment
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageReq
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import java.io.File

class EnhanceErrorAction(
    private val errorMessage: String,
    private val statusCode: String,
    private val activity: FragmentActivity,
    private val file: File,
    private val fragment: EditImageFragment,
    private val startTime: Long,
    private val context: Context
) {
    operator fun invoke() {
        Log.d("EditImageFragment", "error enhanceImageHandler: $errorMessage \t $statusCode")

        // Three events plus logStorageFailure are recorded; one event is keyed by status code, so
        // a status of "500" yields "storage_api_fail_500". Other activity types skip analytics
        // entirely.
        if (activity is MainActivity) {
            (activity as MainActivity).logAnalyticsEvent("image_enhancing_fail", true)
            (activity as MainActivity).logAnalyticsEvent("storage_api_fail", true)
            (activity as MainActivity).logAnalyticsEvent("storage_api_fail_$statusCode", true)
            (activity as MainActivity).logStorageFailure(errorMessage)
        }

        if (AppConfig.IS_STORAGE_LOGGING) {
            val endTime = System.currentTimeMillis()
            val requestData = StorageReq(
                "enhancer",
                ApiResponseCache.storageName, file.absolutePath
            )
            // The request is serialized as JSON for the log. The response is a JSON object holding
            // just the error message and status code.
            val request: String = Gson().toJson(requestData)
            Log.d("EditImageFragment", "Req: \n$request")
            val response = Gson().toJson(mapOf("error" to errorMessage, "status_code" to statusCode))
            Log.d(
                "EditImageFragment", "Res: \n" + response
            )
            // The cached last response is cleared only on this logging path.
            ApiResponseCache.lastResponse = null
            // Start and end times are sent as millisecond strings. With no logging view model
            // nothing is posted, and both result callbacks ignore their argument.
            fragment.loggingViewModel?.postApiFailLog(
                request, response, statusCode, startTime.toString(),
                endTime.toString(),
                AppConfig.BASE_URI,
                activity.packageName,
                "post",
                activity.getString(R.string.app_api_key),
                { _ -> },
                { _ -> }
            )
        } else {
            Log.d(
                "EditImageFragment",
                "Storage Logging Off "
            )
        }

        logValue("dismiss enhance dialog called", "EditImageFragment")

        // The dialog is dismissed only while the activity is alive; otherwise the dialog and its
        // static reference are left as they are.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog: Dialog? = ImageEnhanceDialog.dialog
            if (dialog != null) {
                dialog.dismiss()
                ImageEnhanceDialog.dialog = null
            }
        }

        fragment.binding.root.let { BaseFragment.showSnackbar(it, context.getString(R.string.failed_try_another_photo)) }
        context.getString(R.string.API_failed)?.let { fragment.showToast(it) }
    }
}
