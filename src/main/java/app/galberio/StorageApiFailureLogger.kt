/*
 * Reports a failed storage upload when UploadErrorCallback is built with branch 1. It emits
 * storage_api_fail analytics events. With AppConfig.isLoggingEnabled set, it also hands a JSON
 * request and response pair to the fragment's loggingViewModel. Finally it dismisses the native ad
 * dialog and shows a snackbar and a toast. Errors in the analytics or logging steps are not
 * caught; only the UI steps sit inside the try.
 */
package app.galberio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.navigation.callbacks.BaseFragment
import app.ui.util.ResultHandler
import app.bitmap.ApiResponseCache
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageReq
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import config.AppConfig
import java.io.File

class StorageApiFailureLogger(
    private val error: String,
    private val statusCode: String,
    private val activity: FragmentActivity,
    private val file: File,
    private val fragment: GalbeRioFragment,
    private val startTime: Long
) {
    fun run() {
        Log.d("GalbeRioFragment", "error: $error \t $statusCode")
        // The smart cast to MainActivity gates analytics; other hosts log nothing here.
        if (activity is MainActivity) {
            activity.logAnalyticsEvent("storage_api_fail", true)
            // For example, statusCode "404" produces storage_api_fail_404, alongside the generic
            // storage_api_fail event.
            activity.logAnalyticsEvent("storage_api_fail_$statusCode", true)
        }
        if (AppConfig.isLoggingEnabled) {
            // requestTime is the caller's startTime and responseTime is this moment, both sent as
            // epoch-millisecond strings.
            val endTime = System.currentTimeMillis()
            val storageModel = StorageReq(
                "enhancer",
                ApiResponseCache.storageName,
                file.absolutePath
            )
            val reqTag = Gson().toJson(storageModel)
            Log.d("GalbeRioFragment", "Req: \n$reqTag")
            // The error and status code are wrapped in an ordered map, giving JSON such as
            // {"error":"timeout","status_code":"408"}.
            val resTag = Gson().toJson(mapOf("error" to error, "status_code" to statusCode))
            Log.d("GalbeRioFragment", "Res: \n$resTag")

            // Nothing is posted if loggingViewModel is null. This logger passes ResultHandler
            // codes 5 and 6, not the 3 and 4 used by StorageApi2FailureLogger.
            fragment.loggingViewModel?.postApiFailLog(
                parameters = reqTag,
                response = resTag,
                statusCode = statusCode,
                requestTime = startTime.toString(),
                responseTime = endTime.toString(),
                url = AppConfig.appVersion,
                packageName = activity.packageName,
                method = "post",
                token = activity.getString(R.string.api_upload_image),
                ResultHandler(activity, 5),
                ResultHandler(activity, 6)
            )
        } else {
            Log.d("GalbeRioFragment", "Storage Logging Off ")
        }
        try{
            // The dialog is closed only if it is showing and the activity is neither destroyed nor
            // finishing.
            if (fragment.nativeAdDialog?.isShowing == true) {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    fragment.nativeAdDialog?.dismiss()
                }
            }
            fragment.context?.let { ctx ->
                BaseFragment.showSnackbar(
                    fragment.binding.root,
                    ctx.getString(R.string.no_internet)
                )
            }

            // The toast text is resolved through the fragment context, so it is skipped once the
            // fragment detaches.
            fragment.context?.getString(R.string.something_went_wrong)?.let {
                fragment.showToast(
                    it
                )
            }
        }
        catch (ise:IllegalStateException){
            // ignored
        }

    }
}
