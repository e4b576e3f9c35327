/*
 * Routes enhance and storage outcomes for the result fragment: caseIndex 0 handles an enhance
 * failure, 1 a storage result and 2 a storage failure. Case 0 records analytics and, when logging
 * is enabled, posts a failure log built from the request and the cached response; it then
 * dismisses the dialog and shows a toast. Cases 1 and 2 hand off to handleStorageSuccess or
 * handleStorageFailure inside the fragment's view lifecycle scope.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.config.AppConfig
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaleReq
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import kotlinx.coroutines.launch
import java.io.File

/**
 * Result handler for the enhance API error and for the storage upload result and error.
 */
class EnhanceResultHandler private constructor(
    val caseIndex: Int,
    val fragment: EldeRoResultFragment,
    val activity: FragmentActivity,
    val requestTime: Long,
    val file: File) : Function2<Any?, Any?, Unit> {

    /**
     * The three public constructors differ only in parameter order, and that order alone picks the
     * case: (requestTime, file) gives 1, (file, requestTime) gives 0, and (file, requestTime,
     * activity) gives 2. Reordering arguments at a call site therefore silently changes behavior.
     */
    constructor(fragment: EldeRoResultFragment, activity: FragmentActivity, requestTime: Long, file: File) : this(1, fragment, activity, requestTime, file)
    constructor(fragment: EldeRoResultFragment, activity: FragmentActivity, file: File, requestTime: Long) : this(0, fragment, activity, requestTime, file)
    constructor(fragment: EldeRoResultFragment, file: File, requestTime: Long, activity: FragmentActivity) : this(2, fragment, activity, requestTime, file)

    override fun invoke(obj: Any?, obj2: Any?) {
        when (this.caseIndex) {
            0 -> {
                val error = obj as String
                // Both arguments must be non-null strings; a status code of "500" produces the
                // events enhance_api_fail_500 and enhance_image_failed_500.
                val statusCode = obj2 as String
                logValue("Error From Api: error \n$statusCode\n$error", this.fragment.logTag)
                this.fragment.mainActivity3?.logAnalyticsEvent("enhance_api_fail", true)
                this.fragment.mainActivity3?.logAnalyticsEvent("enhance_api_fail_$statusCode", true)
                this.fragment.mainActivity3?.logAnalyticsEvent("enhance_image_failed_$statusCode", true)
                val activity = activity
                if (AppConfig.loggingEnabled) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val name = activity.getString(R.string.name)
                    val packageName = activity.packageName
                    val absolutePath = this.file.absolutePath
                    val userId = this.fragment.viewModel.timeZoneId
                    // json carries the unmasked token and is the payload that postApiFailLog
                    // receives.
                    val upscaleReq = UpscaleReq(name, packageName, absolutePath, userId, "token " + activity.getString(R.string.free))
                    val json = Gson().toJson(upscaleReq)
                    // The token is masked in the local log
                    logValue("Req: \n" + Gson().toJson(UpscaleReq(name, packageName, absolutePath, userId, "token ***")), this.fragment.logTag)
                    // A placeholder JSON object stands in when no response was cached. The cache
                    // is cleared afterwards so a later failure does not report this response.
                    val responseJson = ApiResponseCache.lastResponse ?: "{\"null\":\"null\"}"
                    logValue("Res: \n$responseJson", this.fragment.logTag)
                    ApiResponseCache.lastResponse = null
                    val loggingViewModel = this.fragment.loggingViewModel
                    // With no loggingViewModel the failure log is skipped without notice;
                    // callbacks 0 and 1 report the post's success or failure.
                    if (loggingViewModel != null) {
                        loggingViewModel.postApiFailLog(json,
                            responseJson,
                            statusCode,
                            this.requestTime.toString(),
                            currentTimeMillis.toString(),
                            activity.getString(R.string.url),
                            activity.packageName,
                            "post",
                            AppConfig.appKey,
                            EldeRoResultCallback(
                                fragment = this.fragment,
                                caseIndex = 0
                            ), EldeRoResultCallback(fragment = this.fragment, caseIndex = 1)
                        )
                    }
                } else {
                    logValue("Enhancer Logging Off ", this.fragment.logTag)
                }
                // Dismissal and the toast run whether or not logging is on; the toast is skipped
                // when the fragment has no context.
                EldeRoResultFragment.dismissDialogSafely(this.fragment, activity)

                this.fragment.context?.getString(R.string.failed_to_upscale_image)?.let {
                    this.fragment.showToast(it)
                }
            }
            1 -> {
                // Nullable casts let a missing result or URL through to handleStorageSuccess. Case
                // 2 instead casts to non-null strings before launching, so a bad argument there
                // throws on the caller's thread.
                val storageResult = obj as StorageResult?
                val url = obj2 as String?

                this.fragment.viewLifecycleOwner.lifecycleScope.launch {
                    handleStorageSuccess(this@EnhanceResultHandler.fragment, storageResult, url, activity, requestTime, file)
                }
            }
            else -> {
                val error = obj as String
                val statusCode = obj2 as String
                this.fragment.viewLifecycleOwner.lifecycleScope.launch {
                    handleStorageFailure(error, statusCode, this@EnhanceResultHandler.fragment, file, requestTime, activity)
                }
            }
        }
        return Unit
    }
}
