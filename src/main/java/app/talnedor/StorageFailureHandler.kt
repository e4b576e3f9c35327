/*
 * Handles a failed storage upload: logs the error and status code, sends analytics that include a
 * per-status event, and records the failure with the activity. When storage logging is on, it also
 * rebuilds the request and the response as JSON and posts them as an API failure log. Whatever the
 * logging setting, it ends by closing the dialog and showing the failure toast.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageReq
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import config.AppConfig
import java.io.File

internal fun handleStorageFailure(
    result: String,
    statusCode: String,
    fragment: EldeRoResultFragment,
    file: File,
    timeStart: Long,
    activity: FragmentActivity,
) {
    logValue("error enhanceImageHandler: $result \t $statusCode", fragment.logTag)

    fragment.mainActivity3?.logAnalyticsEvent("storage_api_fail", true)
    fragment.mainActivity3?.logAnalyticsEvent(
        "storage_api_fail_$statusCode",
        true
    )
    fragment.mainActivity3?.logStorageFailure(result)

    if (AppConfig.isStorageLoggingEnabled) {
        val timeEnd = System.currentTimeMillis()
        val model = ApiResponseCache.storageName
        val reqBody =
            Gson().toJson(StorageReq("enhancer", model, file.absolutePath)).also {
                logValue("Req: \n$it", fragment.logTag)
            }
        val resBody = Gson().toJson(mapOf("error" to result, "status_code" to statusCode)).also {
            logValue("Res: \n$it", fragment.logTag)
        }
        // The cached last response is cleared before the failure log is posted.
        ApiResponseCache.lastResponse = null

        fragment.loggingViewModel?.postApiFailLog(
            reqBody!!,
            resBody,
            statusCode,
            timeStart.toString(),
            timeEnd.toString(),
            AppConfig.baseUrl,
            activity.packageName,
            "post",
            activity.getString(R.string.api_key),
            EldeRoResultCallback(fragment, 2),
            EldeRoResultCallback(fragment, 3)
        )
    } else {
        logValue("Storage Logging Off ", fragment.logTag)
    }

    EldeRoResultFragment.dismissDialogSafely(fragment, activity)
    fragment.context?.getString(R.string.error_sum_fail)?.let { fragment.showToast(it) }
}
