/*
 * Handles a failed template request by logging it and, when enabled, posting a fail record built
 * from the request body and the last cached response. The `kind` value chooses which fragment type
 * `fragment` is cast to. Only kind 0 changes the screen, swapping the loader for the error and
 * retry views. Both branches read `ApiResponseCache.lastResponse` and then reset it to null, so
 * each cached response is reported at most once. The JSON sent to `postApiFailLog` contains the
 * real token, while the logcat copy contains "token ***".
 */
package app.galberio.callbacks

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.apilog.LoggingViewModel
import app.bitmap.ApiResponseCache
import app.config.AppConfig
import app.facetemplate.TemplateLoggingCallback
import app.navigation.callbacks.BaseFragment
import app.requests.CategoryRequestBody
import app.requests.TemplateRequestBody
import app.galberio.callbacks.TemplateResultHandler
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment

/**
 * API error callback for the face swap template screens.
 *
 * Kind 0 handles [TemplateSelectionFragment], any other kind [FaceTemplateCategoryFragment].
 * Logs an analytics event and, when logging is enabled, sends a fail log through the
 * fragment's [LoggingViewModel].
 */
internal class GalbeRioApiErrorCallback(
    private val fragment: BaseFragment,
    private val context: FragmentActivity,
    private val requestTime: Long,
    private val kind: Int,
) : (String, String) -> Unit {

    /**
     * `error` is only written to logcat. `statusCode` is forwarded unchanged to the fail log.
     */
    override fun invoke(error: String, statusCode: String) {
        when (kind) {
            0 -> {
                // Kind 0 requires `fragment` to be a `TemplateSelectionFragment`, otherwise this
                // `as` cast throws `ClassCastException`.
                val templateFragment = fragment as TemplateSelectionFragment
                val activity = templateFragment.activity
                // A detached fragment has no activity, so the analytics event is skipped. A
                // non-null activity is assumed to be `MainActivity`.
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("face_swap_api_template_fail", true)
                }
                android.util.Log.d("TemplateSelectionFragment", "Error From Api: $error")
                // Hides the loader and shows the error image, title and retry button, leaving the
                // screen in its retryable error state.
                templateFragment.binding.loadingView.visibility = View.GONE
                templateFragment.binding.errorImage.visibility = View.VISIBLE
                templateFragment.binding.errorTitle.visibility = View.VISIBLE
                templateFragment.binding.retryButton.visibility = View.VISIBLE
                if (AppConfig.loggingEnabled) {
                    // Taken when the error is handled, so together with the constructor's
                    // `requestTime` it brackets the request in epoch milliseconds.
                    val responseTime = System.currentTimeMillis()
                    val requestBodyGalbeRioTemplates = Gson().toJson(
                        TemplateRequestBody(
                            "token " + context.getString(R.string.ai_photo_token)
                        )
                    )
                    // the token is masked in the logged request
                    Log.d("TemplateSelectionFragment", "Req: \n" + Gson().toJson(TemplateRequestBody("token ***")))
                    // Falls back to a fixed placeholder JSON object when no response was cached,
                    // so the log never receives null.
                    var responseData = ApiResponseCache.lastResponse
                    if (responseData == null) {
                        responseData = "{\"null\":\"null\"}"
                    }
                    Log.d("TemplateSelectionFragment", "Res: \n$responseData")
                    // Cleared only after the value has been read and logged, so a later failure
                    // cannot pick up this stale response.
                    ApiResponseCache.lastResponse = null
                    // If `loggingViewModel` is null, the safe call skips the post entirely. Both
                    // times are sent as decimal strings, and the two handlers differ only in their
                    // kind, 0 and 1.
                    templateFragment.loggingViewModel?.postApiFailLog(
                        requestBodyGalbeRioTemplates,
                        responseData.toString(),
                        statusCode,
                        requestTime.toString(),
                        responseTime.toString(),
                        AppConfig.appId,
                        context.getPackageName(),
                        "get",
                        context.getString(R.string.logging_key),
                        TemplateResultHandler(templateFragment, 0),
                        TemplateResultHandler(templateFragment, 1)
                    )
                } else {
                    android.util.Log.d("TemplateSelectionFragment", "Face Swap Logging Off ")
                }
            }

            else -> {
                // Every non-zero kind lands here, so `fragment` must then be a
                // `FaceTemplateCategoryFragment` or this cast throws.
                val categoryFragment = fragment as FaceTemplateCategoryFragment
                val activity = categoryFragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent("face_swap_api_specific_temp_fail", true)
                }
                android.util.Log.d("FaceTemplateCategoryFragment", "Error From Api: $error")
                // This branch leaves the views untouched and only logs.
                if (AppConfig.loggingEnabled) {
                    val responseTime = System.currentTimeMillis()
                    // The body pairs the category id, converted to a string, with the token,
                    // matching the request whose failure is being reported.
                    val requestBodyGalbeRioTemplates =
                        Gson().toJson(
                            CategoryRequestBody(
                                categoryFragment.categoryId.toString(), "token " + context.getString(R.string.ai_photo_token)
                            )
                        )
                    // the token is masked in the logged request
                    Log.d(
                        "TemplateSelectionFragment",
                        "Req: \n" + Gson().toJson(CategoryRequestBody(categoryFragment.categoryId.toString(), "token ***"))
                    )
                    var responseData = ApiResponseCache.lastResponse
                    if (responseData == null) {
                        responseData = "{\"null\":\"null\"}"
                    }
                    Log.d("TemplateSelectionFragment", "Res: \n$responseData")
                    ApiResponseCache.lastResponse = null
                    // Uses the same argument order as the kind 0 call, but passes
                    // `TemplateLoggingCallback` instances with kinds 0 and 1.
                    categoryFragment.loggingViewModel?.postApiFailLog(
                        requestBodyGalbeRioTemplates.toString(),
                        responseData.toString(),
                        statusCode,
                        requestTime.toString(),
                        responseTime.toString(),
                        AppConfig.appId,
                        context.getPackageName(),
                        "get",
                        context.getString(R.string.logging_key),
                        TemplateLoggingCallback(categoryFragment, 0),
                        TemplateLoggingCallback(categoryFragment, 1)
                    )
                } else {
                    android.util.Log.d("FaceTemplateCategoryFragment", "Face Swap Logging Off ")
                }
            }
        }
    }
}
