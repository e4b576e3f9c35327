/*
 * Continues after a storage upload succeeds by choosing an image path and passing it to upscale.
 * With the storage API on, the path comes from the response and gets the base URL in front; with
 * it off, the request body is used as it is. A missing path ends the flow with the dialog closed
 * and a failure toast.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

internal fun handleStorageSuccess(
    fragment: EldeRoResultFragment,
    response: StorageResult?,
    reqBody: String?,
    activity: FragmentActivity,
    timeStart: Long,
    file: File,
) {
    fragment.mainActivity3?.logAnalyticsEvent("storage_api_success", true)

    // Shared with the success callback, which receives the same reference
    val resPath = Ref.ObjectRef<String?>()
    resPath.element = if (AppConfig.useStorageApi) {
        response?.data?.image
    } else {
        reqBody
    }
    logValue("success enhanceImageHandler: ${resPath.element}", fragment.logTag)

    val path = resPath.element
    if (path != null) {
        if (AppConfig.useStorageApi) {
            // The base URL and the path are joined as they are, with no separator added, so base B
            // and path p become Bp.
            resPath.element = AppConfig.baseUrl + path
        }

        fragment.mainActivity3?.logAnalyticsEvent("enhance_api_call", true)

        if (fragment.progressDialog.value.isShowing) {
            fragment.context?.let { ctx ->
                CoroutineScope(Dispatchers.Main).launch {
                    cycleStatusMessages(fragment, ctx)
                }
            }
        }

        fragment.talneDorViewModel.value.apply {
            // The value here cannot be null, because it holds either the non-null path or that
            // path with the base URL prepended.
            upscale(
                activity.getString(R.string.color_hex_1),
                activity.getString(R.string.color_hex_2),
                activity.packageName,
                resPath.element!!,
                fragment.viewModel.timeZoneId,
                EnhanceSuccessCallback(
                    timeStart, fragment, activity, resPath, file,
                ),
                EnhanceResultHandler(fragment, activity, file, timeStart),
                { cancel: String ->
                    logValue("Api request cancelled: \n$cancel", fragment.logTag)
                    // This cancel path closes the dialog and shows a toast like the other
                    // failures, but sends no analytics event.
                    EldeRoResultFragment.dismissDialogSafely(fragment, activity)
                    fragment.context?.getString(R.string.error_sum_fail)?.let { fragment.showToast(it) }
                },
            )
        }
    } else {
        EldeRoResultFragment.dismissDialogSafely(fragment, activity)
        fragment.context?.getString(R.string.error_sum_fail)?.let { fragment.showToast(it) }
    }
}
