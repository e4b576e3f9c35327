/*
 * Handles failed or finished image requests, dispatching on type. Types 0 and 1 record analytics,
 * optionally post a failure log holding a Gson-serialized request and the last cached API
 * response, then close ImageEnhanceDialog and show a snackbar and a toast. Type 2 and every value
 * above it defer to EnhanceSuccessAction or EnhanceErrorAction in the view-lifecycle scope. p1 and
 * p2 are untyped and cast per branch, so callers must pass the matching types.
 * ApiResponseCache.lastResponse is shared state that each logging branch reads and then resets to
 * null.
 */
package app.editimage

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.config.AppConfig
import app.enhancer.dialog.ImageEnhanceDialog
import app.ui.showSnackbar
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizeReq
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaleReq
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.launch
import java.io.File

 class EnhanceErrorHandler(
    private val fragment: EditImageFragment,
    private val activity: FragmentActivity,
    private val file: File,
    private val requestId: Long,
    private val context: Context,
    private val type: Int
) : Function2<Any?,Any?, Unit> {

     /**
      * The secondary constructors take the same values and differ only in parameter order:
      * activity first fixes type 1, fragment then context fixes type 2; types 0 and 3 or above
      * need the primary constructor.
      */
     constructor(
         activity: FragmentActivity,
         file: File,
         fragment: EditImageFragment,
         requestId: Long,
         context: Context
     ) : this(fragment, activity, file, requestId, context, 1)

     constructor(
         fragment: EditImageFragment,
         context: Context,
         activity: FragmentActivity,
         requestId: Long,
         file: File
     ) : this(fragment, activity,file, requestId, context, 2)

    @Suppress("KotlinConstantConditions")
    override fun invoke(p1: Any?, p2: Any?) {
        when(type) {
            0 -> {
                // p1 is the error text written to the debug log; p2 becomes statusCode in the
                // failure log.
                val err = p1 as String
                val errorMsg = p2 as String

                Log.d("Edit Fragment", "Error From Api: error \n${err}")
                // These events go through fragment.mainActivity, not the constructor's activity,
                // and are skipped when the fragment is detached.
                if (fragment.activity != null) {
                    fragment.mainActivity?.logAnalyticsEvent("colorize_api_fail", true)
                    fragment.mainActivity?.logAnalyticsEvent("colorize_image_failed", true)
                }
                if (AppConfig.colorizeLoggingEnabled) {
                    val timestamp = System.currentTimeMillis()
                    val appName = activity.getString(R.string.app_name)
                    val packg = activity.packageName
                    val fileUrl = file.absolutePath
                    val token = "token ${activity.getString(R.string.app_api_token)}"

                    // The request body is rebuilt from the activity's resources, the file path and
                    // the fragment's timeZoneId, then serialized for the log's parameters field.
                    val timeZone = fragment.timeZoneId
                    val req = ColorizeReq(appName, packg, fileUrl, timeZone, "35", token)

                    val reqJson = Gson().toJson(req)

                    // With no cached response, a fixed JSON placeholder is sent; clearing the
                    // cache afterwards keeps a later failure from reporting this response again.
                    val res = ApiResponseCache.lastResponse ?: "{\"null\":\"null\"}"
                    Log.d("Edit Fragment", "Res: \n${res}")
                    ApiResponseCache.lastResponse = null



                    // Nothing is posted when loggingViewModel is null; both times go out as
                    // decimal strings of longs, requestId as given and the current epoch millis.
                    fragment.loggingViewModel?.postApiFailLog(
                        parameters = reqJson,
                        response = res,
                        statusCode = errorMsg,
                        requestTime = requestId.toString(),
                        responseTime = timestamp.toString(),
                        url = AppConfig.colorizeLogId,
                        packageName = activity.packageName,
                        method = "post",
                        token = activity.getString(R.string.logging_api_url),
                        onSuccess = EditLoggingCallback(fragment, 0),
                        onError = EditLoggingCallback(fragment, 1)
                    )

                } else Log.d("Edit Fragment", "Colorize Logging Off ")

                logValue("dismiss enhance dialog called", "EditImageFragment")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ImageEnhanceDialog.dialog?.dismiss()
                    ImageEnhanceDialog.dialog = null
                }
                fragment.binding.root.showSnackbar(context.getString(R.string.something_went_wrong))
                context.getString(R.string.failed_to_colorize_image)?.let { fragment.showToast(it) }
            }

            1 -> {
                val err = p1 as String
                val errorMsg = p2 as String

                // errorMsg is built into event names: 500 gives enhance_api_fail_500 and
                // enhance_image_failed_500.
                Log.d("EditImageFragment", "Error From Api: error \n${errorMsg}\n${err}")
                // activity is a val, so the is check smart-casts it to MainActivity for the calls
                // below.
                if (activity is MainActivity){
                    activity.logAnalyticsEvent("image_enhancing_fail", true)
                    activity.logAnalyticsEvent("enhance_api_fail", true)
                    activity.logAnalyticsEvent("enhance_api_fail_$errorMsg", true)
                    activity.logAnalyticsEvent("enhance_image_failed_$errorMsg", true)
                }

                if (AppConfig.enhancerLoggingEnabled) {
                    val timestamp = System.currentTimeMillis()
                    val appName = activity.getString(R.string.app_name)
                    val packg = activity.packageName
                    val fileUrl = file.absolutePath
                    val token = "token ${activity.getString(R.string.app_api_token)}"

                    val timeZone = fragment.timeZoneId
                    val req = UpscaleReq(appName,packg,fileUrl,timeZone, token)

                    val reqJson = Gson().toJson(req)

                    val res = ApiResponseCache.lastResponse ?: "{\"null\":\"null\"}"
                    Log.d("EditImageFragment", "Res: \n${res}")
                    ApiResponseCache.lastResponse = null

                    // Callback types 2 and 3 make the result of this log call report the enhance
                    // events instead of the colorize ones.
                    fragment.loggingViewModel?.postApiFailLog(
                        parameters = reqJson,
                        response = res,
                        statusCode = errorMsg,
                        requestTime = requestId.toString(),
                        responseTime = timestamp.toString(),
                        url = AppConfig.enhanceLogId,
                        packageName = activity.packageName,
                        method = "post",
                        token = activity.getString(R.string.logging_api_url),
                        onSuccess = EditLoggingCallback(fragment, 2),
                        onError = EditLoggingCallback(fragment, 3)
                    )

                } else {
                    Log.d("EditImageFragment", "Enhancer Logging Off ")
                }

                logValue("dismiss enhance dialog called", "EditImageFragment")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ImageEnhanceDialog.dialog?.dismiss()
                    ImageEnhanceDialog.dialog = null
                }
                fragment.binding.root.showSnackbar(context.getString(R.string.something_went_wrong))
                context.getString(R.string.failed_to_colorize_image)?.let { fragment.showToast(it) }
            }

            2 -> {
                // Type 2 expects a StorageResult in p1 and a String in p2 and forwards both, with
                // requestId and file, to EnhanceSuccessAction.
                val err = p1 as StorageResult
                val error = p2 as String
                logValue("enhanceImageHandler: uploadImage", "viewIssue")

                // getView() is the same view property; the check has to run before
                // viewLifecycleOwner, which throws when no view exists.
                if (fragment.getView() != null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        EnhanceSuccessAction(fragment, err, error, context, activity, requestId, file).invoke()
                    }

                } else {
                    logValue("view is null", "EditImageFragment")
                }
            }

            else -> {
                // Reached by types 3 and above and by negatives, which all forward the two strings
                // to EnhanceErrorAction.
                val err = p1 as String
                val errorMsg = p2 as String

                if (fragment.view != null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        EnhanceErrorAction(err, errorMsg, activity, file, fragment, requestId, context).invoke()
                    }
                } else {
                    logValue("view is null!", "EditImageFragment")
                }
            }
        }

    }
}
