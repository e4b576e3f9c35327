/*
 * Acts as one of two callbacks, chosen by the constructor: kind 0 handles a failed API call from
 * an error message and status code, and kind 1 handles a finished storage upload from a storage
 * result and image name. On success it picks the uploaded image name and builds the face swap
 * request. It publishes the request as ApiClient.currentCall and enqueues it, with a new kind-0
 * instance as its error handler. So swap failures come back into this class. The error path logs
 * analytics and, if enabled, posts a failure log built from the cached last response, which it
 * then clears. It then closes the ad dialog and shows retry messages.
 */
package app.galberio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import network.ApiClient
import app.api.models.GalbeRioRequest
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.config.AppConfig
import app.navigation.callbacks.BaseFragment
import com.google.gson.Gson
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.FaceSwappedImage
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.SocketTimeoutException

class GalbeRioCallback : (Any?, Any?) -> Any? {

    private val targetFile: File
    /**
     * 0 selects the error path in invoke and any other value selects the success path; only the
     * constructors set it.
     */
    private val kind: Int
    private val imageName: String
    private val activity: FragmentActivity
    private val requestId: Long
    private val fragment: GalbeRioFragment

    /**
     * Builds the success handler (kind 1); it differs from the other constructor only in the order
     * of its parameters.
     */
    constructor(fragment: GalbeRioFragment, activity: FragmentActivity, imageName: String, requestId: Long, file: File) {
        this.kind = 1
        this.fragment = fragment
        this.activity = activity
        this.imageName = imageName
        this.requestId = requestId
        this.targetFile = file
    }

    /**
     * Builds the error handler (kind 0); the success path creates one of these for each face swap
     * call it starts.
     */
    constructor(fragment: GalbeRioFragment, file: File, imageName: String, activity: FragmentActivity, requestId: Long) {
        this.kind = 0
        this.fragment = fragment
        this.activity = activity
        this.imageName = imageName
        this.requestId = requestId
        this.targetFile = file
    }

    /**
     * The arguments are untyped so one class can serve both callback shapes; the casts below throw
     * ClassCastException if an argument does not match the kind, e.g. a non-String status passed
     * to a kind-0 instance.
     */
    override fun invoke(error: Any?, statusCode: Any?): Any? {
        when (kind) {
            0 -> {
                // error callback — (error: String, status: String)
                val errorMsg = error as String
                val status = statusCode as String
                Log.d("GalbeRioFragment", "Error From Api: error \n$errorMsg")

                // Status "6" is reported as its own analytics event, and every other status is
                // reported as a general failure.
                if (status == "6") {
                    (fragment.activity as MainActivity?)?.logAnalyticsEvent("face_swap_api_success_path_null", true)
                } else {
                    (fragment.activity as MainActivity?)?.logAnalyticsEvent("face_swap_api_fail", true)
                }

                if (app.config.AppConfig.isGalbeRioLoggingEnabled) {
                    val currentTime = System.currentTimeMillis()
                    val imagePart = targetFile.absolutePath
                    val cleverKey = activity.getString(R.string.clever_key)
                    val mainActivity = activity as MainActivity
                    val pName = mainActivity.packageName
                    val timeZoneId = fragment.timeZoneId
                    val apiKey = activity.getString(R.string.app_api_key)
                    val request = GalbeRioRequest(imagePart, imageName, cleverKey, pName, timeZoneId, "token $apiKey")
                    val reqJsonString = Gson().toJson(request)
                    Log.d("GalbeRioFragment", "Req: \n$reqJsonString")
                    // The cached response is read once and then cleared, so a later failure cannot
                    // log the same body again; with nothing cached, a placeholder JSON object is
                    // sent.
                    val responseJson = ApiResponseCache.lastResponse ?: """{"null":"null"}"""
                    Log.d("GalbeRioFragment", "Res: \n$responseJson")
                    ApiResponseCache.lastResponse = null
                    fragment.loggingViewModel?.postApiFailLog(
                        reqJsonString, responseJson, status,
                        requestId.toString(), currentTime.toString(),
                        AppConfig.appId, mainActivity.packageName,
                        "post", activity.getString(R.string.log_api_key),
                        GalbeRioStatusCallback(fragment,1),
                        GalbeRioStatusCallback(fragment,2)
                    )
                } else {
                    Log.d("GalbeRioFragment", "Face Swap Logging Off ")
                }

                // An IllegalStateException from touching the fragment's UI, such as after it has
                // lost its view, is ignored so error reporting cannot crash the app.
                try {
                    if (fragment.nativeAdDialog.isShowing) fragment.nativeAdDialog.dismiss()
                    fragment.context?.let { ctx ->
                        BaseFragment.showSnackbar(fragment.binding.root, ctx.getString(R.string.switch_network_mg))
                    }
                    fragment.context?.getString(R.string.error_please_try_again)?.let { fragment.showToast(it) }
                } catch (_: IllegalStateException) {}
            }

            else -> {
                // success callback — (storageResult: StorageResult?, imageName: String?)
                val storageResult = error as StorageResult?
                val successImageName = statusCode as String?

                if (fragment.view == null) {
                    logValue("view is null!", "GalbeRioFragment")
                    return Unit
                }

                // The coroutine runs in the view lifecycle scope, so it is cancelled with the
                // view; the null-view check above is needed because viewLifecycleOwner throws when
                // there is no view.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val mainActivity = activity as MainActivity
                    mainActivity.logAnalyticsEvent("storage_api_success", true)
                    // With storage enabled, the name comes from the storage response and is later
                    // prefixed with AppConfig.baseUrl, so "a.jpg" becomes baseUrl + "a.jpg";
                    // otherwise the passed-in name is used unchanged.
                    val uploadFinishedName = if (AppConfig.isStorageEnabled) {
                        storageResult?.data?.image
                    } else {
                        successImageName
                    }
                    Log.d("GalbeRioFragment", "success: $uploadFinishedName")

                    // A null name skips the request and falls through to dismissing the ad dialog,
                    // while a non-null name returns right after starting the request and leaves
                    // the dialog for the result callbacks.
                    uploadFinishedName?.let {
                        var imagePath = it
                        if (AppConfig.isStorageEnabled) imagePath = AppConfig.baseUrl + it

                        mainActivity.logAnalyticsEvent("face_swap_api_call", true)
                        val apiKey = activity.getString(R.string.clever_key)
                        val packageName = mainActivity.packageName
                        val token = "token ${activity.getString(R.string.app_api_key)}"
                        val onSuccess = GalbeRioResultCallback2(fragment, requestId, activity, 1)
                        // Swap errors reuse this class with the same file, image name and request
                        // id, so they get the same logging and user feedback as upload errors.
                        val onError = GalbeRioCallback(fragment, targetFile, imageName, activity, requestId)
                        val onCancel = GalbeRioStatusCallback(fragment, 3)
                        val timeZone = fragment.timeZoneId
                        val successHandler = { response: Any? -> onSuccess(response as FaceSwappedImage) }
                        val errorHandler = { message: String, code: String -> onError(message, code) }
                        val cancelHandler = { message: String -> onCancel(message) }

                        // Face swap request: source image, target image and fixed face options
                        try {
                            // The uploaded image path goes first and the stored imageName second,
                            // followed by fixed option fields, the key, the package name, the time
                            // zone and the token header.
                            val call = ApiClient.apiService.galbeRio(
                                imagePath.toRequestBody(),
                                imageName.toRequestBody(null),
                                "0".toRequestBody(null),
                                "left-right".toRequestBody(null),
                                "false".toRequestBody(null),
                                apiKey.toRequestBody(null),
                                packageName.toRequestBody(null),
                                timeZone.toRequestBody(null),
                                token
                            )
                            // The call is stored in shared ApiClient state, and the cancel flag is
                            // reset before enqueueing so a flag left by an earlier request does
                            // not carry over.
                            ApiClient.currentCall = call
                            Log.i("ApiClient", "isCanceled: ${call?.isCanceled}")
                            ApiClient.isCallCancelled = false
                            // Enqueueing returns at once, so this block ends before any response
                            // arrives and the handlers run later.
                            ApiClient.currentCall?.enqueue(b_2(successHandler, errorHandler, cancelHandler, 11))
                        } catch (e: SocketTimeoutException) {
                            // Exceptions thrown while building or enqueuing the call go to the
                            // same error handler with the local status codes "4" and "5".
                            errorHandler("Host Not Found. Please Try Again.", "4")
                            Log.i("ApiClient", "SocketTimeoutException: ", e)
                        } catch (e: Exception) {
                            Log.i("ApiClient", "Exception: ", e)
                            errorHandler("Some Error Occurred.", "5")
                        }
                        return@launch
                    }

                    fragment.dismissNativeAdDialog(activity)
                }
            }
        }

        // Both paths return Unit at once; the success work goes on inside the launched coroutine.
        return Unit
    }

}
