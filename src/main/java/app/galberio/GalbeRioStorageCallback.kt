/*
 * Starts the face-swap request once the second image is ready. It pairs the first image, held in
 * its fields, with the second, passed to invoke, and uses AppConfig.useStorageImages to choose
 * between storage image paths and local paths. When both images are present it builds the
 * multipart fields and stores the call in ApiClient.currentCall so it can be cancelled. It then
 * enqueues the call, sending success to GalbeRioResultCallback2, errors to GalbeRioErrorCallback
 * and cancellation to GalbeRioStatusCallback. If either image is missing, it only closes the ad
 * dialog.
 */
package app.galberio

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.FaceSwappedImage
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import config.AppConfig
import network.ApiClient
import app.bitmap.logValue
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.SocketTimeoutException

class GalbeRioStorageCallback(
    val fragment: GalbeRioFragment,
    val activity: FragmentActivity,
    val storageResult: StorageResult?,
    val imagePath: String?,
    val startTime: Long,
    val sourceFile: File,
    val targetFile: File
) : (StorageResult?, String?) -> Unit {


    override fun invoke(result: StorageResult?, path: String?) {
        if (fragment.view != null) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                (activity as MainActivity).logAnalyticsEvent(
                    "storage_api2_success",
                    true
                )

                // img1 comes from this object's fields and img2 from the invoke arguments, both
                // chosen by the same flag.
                var img1 =
                    if (AppConfig.useStorageImages) storageResult?.data?.image else imagePath
                var img2 =
                    if (AppConfig.useStorageImages) result?.data?.image else path

                Log.d("GalbeRioFragment", "success: $img1")
                Log.d("GalbeRioFragment", "success: $img2")

                // If either value is null, no request is sent. With storage images on, values
                // "u/1.jpg" and "u/2.jpg" are sent as mediaBaseUrl + "u/1.jpg" and mediaBaseUrl +
                // "u/2.jpg". With the flag off, the local paths are sent unchanged.
                if (img1 != null && img2 != null) {
                    if (AppConfig.useStorageImages) {
                        img1 = AppConfig.mediaBaseUrl + img1
                        img2 = AppConfig.mediaBaseUrl + img2
                    }

                    (activity as MainActivity).logAnalyticsEvent("face_swap_api_call", true)

                    val apiKey = activity.getString(R.string.api_key)
                    val appPackage = (activity as MainActivity).packageName
                    val accessToken = "token " + activity.getString(R.string.access_token)
                    // Mode 0 on each callback selects the swap-result, swap-failure and
                    // swap-cancel behaviours.
                    val onSuccess = GalbeRioResultCallback2(fragment, startTime, activity, 0)
                    val onError = GalbeRioErrorCallback(
                        activity,
                        sourceFile,
                        targetFile,
                        fragment,
                        startTime
                    )
                    val onCancel = GalbeRioStatusCallback(fragment, 0)
                    val zoneId = fragment.timeZoneId

                    logValue(img1, "jhcagsc")
                    logValue(img2, "jhcagsc")

                    // These give the callbacks typed signatures. The error callback's (Any?, Any?)
                    // parameters receive two Strings, which its mode 0 casts back.
                    val onSuccessWrapper: (FaceSwappedImage) -> Unit = { onSuccess(it) }
                    val onErrorWrapper: (String, String) -> Unit = { error, code -> onError(error, code) }
                    val onCancelWrapper: (String) -> Unit = { onCancel(it) }

                    // Only exceptions thrown synchronously while creating or enqueueing the call
                    // reach the catch blocks, which report codes "4" and "5". Network failures
                    // arrive later in onFailure.
                    try {
                        val call = ApiClient.apiService.galbeRio(
                            img1.toRequestBody(),
                            img2.toRequestBody(null),
                            "0".toRequestBody(null),
                            "left-right".toRequestBody(null),
                            "false".toRequestBody(null),
                            apiKey.toRequestBody(null),
                            appPackage.toRequestBody(null),
                            zoneId.toRequestBody(null),
                            accessToken
                        )
                        // Stored before enqueue so other code holding ApiClient can cancel it;
                        // isCallCancelled is reset for this new request.
                        ApiClient.currentCall = call
                        Log.i("ApiClient", "isCanceled: ${call?.isCanceled}")
                        ApiClient.isCallCancelled = false
                        ApiClient.currentCall?.enqueue(object : Callback<FaceSwappedImage> {
                            override fun onResponse(
                                call: Call<FaceSwappedImage>,
                                response: Response<FaceSwappedImage>
                            ) {
                                // A non-2xx status or an empty body is reported as an error, with
                                // the HTTP status code as the code string.
                                val body = response.body()
                                if (response.isSuccessful && body != null) onSuccessWrapper(body)
                                else onErrorWrapper(response.message(), response.code().toString())
                            }

                            override fun onFailure(call: Call<FaceSwappedImage>, t: Throwable) {
                                // A failure after the call was cancelled goes to the cancel
                                // callback; any other failure is reported with code "0".
                                if (call.isCanceled) onCancelWrapper(t.message.toString())
                                else onErrorWrapper(t.message.toString(), "0")
                            }
                        })
                    } catch (e: SocketTimeoutException) {
                        onErrorWrapper("Host Not Found. Please Try Again.", "4")
                        Log.i("ApiClient", "SocketTimeoutException: ", e)
                    } catch (e: Exception) {
                        Log.i("ApiClient", "Exception: ", e)
                        onErrorWrapper("Some Error Occurred.", "5")
                    }
                } else {
                    // Without both images no request is sent, and only the ad dialog is closed.
                    fragment.dismissNativeAdDialog(
                        activity
                    )
                }
            }
        } else logValue("view is null!", "GalbeRioFragment")
    }
}
