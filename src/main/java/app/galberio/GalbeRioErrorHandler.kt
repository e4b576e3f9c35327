/*
 * Handles a failed storage upload on the face swap screen: it records analytics, can post a
 * failure log, then closes the ad dialog and asks the user to retry. The request JSON is rebuilt
 * from ApiResponseCache.storageName and the image path. The response JSON is built from the error
 * message and status code instead of a server body. GalbeRioErrorHandler only captures the
 * arguments so the same function can run later.
 */
package app.galberio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.bitmap.ApiResponseCache
import app.config.AppConfig
import app.navigation.callbacks.BaseFragment
import app.ui.util.ResultHandler
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageReq
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import java.io.File

internal suspend fun galbeRioErrorHandler(
    errorMessage: String,
    statusCode: String,
    activity: FragmentActivity,
    imageFile: File,
    fragment: GalbeRioFragment,
    requestId: Long
) {
    Log.d("GalbeRioFragment", "error: $errorMessage \t $statusCode")
    (activity as? MainActivity)?.apply {
        logAnalyticsEvent("storage_api_fail", true)
        // The second event puts the status code in its name, so status "4" logs
        // storage_api_fail_4.
        logAnalyticsEvent("storage_api_fail_$statusCode", true)
    }

    if (AppConfig.isStorageLoggingEnabled) {
        val currentTime = System.currentTimeMillis()
        val storageName = ApiResponseCache.storageName
        val imageAbsolutePath = imageFile.absolutePath
        val storageReq = StorageReq("enhancer", storageName, imageAbsolutePath)
        // Convert the request object to a JSON string
        val reqJsonString = Gson().toJson(storageReq)
        Log.d("GalbeRioFragment", "Req: \n$reqJsonString")

        // For example, message "timeout" and code "4" give {"error":"timeout","status_code":"4"},
        // with the keys in insertion order.
        val responseJson = Gson().toJson(mapOf("error" to errorMessage, "status_code" to statusCode))
        Log.d("GalbeRioFragment", "Res: \n$responseJson")

        fragment.loggingViewModel?.postApiFailLog(
            reqJsonString,
            responseJson,
            statusCode,
            requestId.toString(),
            currentTime.toString(),
            AppConfig.baseUrl,
            activity.packageName,
            "post",
            activity.getString(R.string.log_api_key),
            ResultHandler(activity,7),
            ResultHandler(activity,8))
    } else {
        Log.d("GalbeRioFragment", "Storage Logging Off ")
    }

    try {
        if (fragment.nativeAdDialog != null && fragment.nativeAdDialog.isShowing) {
            // Dismiss is skipped while the activity is finishing or destroyed, because its window
            // may already be gone.
            if (!activity.isDestroyed && !activity.isFinishing) {
                fragment.nativeAdDialog.dismiss()
            }
        }
        fragment.context?.let { ctx ->
            BaseFragment.showSnackbar(fragment.binding.root, ctx.getString(R.string.switch_network_mg))
        }
        fragment.context?.getString(R.string.error_please_try_again)?.let { fragment.showToast(it) }
    } catch (_: IllegalStateException) {}
}

/** The form UploadErrorCallback calls it in. */
internal class GalbeRioErrorHandler(
    private val errorMessage: String,
    private val statusCode: String,
    private val activity: FragmentActivity,
    private val imageFile: File,
    private val fragment: GalbeRioFragment,
    private val requestId: Long
) {
    /**
     * Each call repeats all the handling, so running it twice sends the analytics events and the
     * failure log twice.
     */
    suspend fun run() = galbeRioErrorHandler(errorMessage, statusCode, activity, imageFile, fragment, requestId)
}
