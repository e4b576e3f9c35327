/*
 * Sends one blocking upscale request built from string resources, the package name, the image path
 * and the current time, then reports the outcome through the callbacks. The call is stored in
 * ApiClient.currentCall before it runs, so it can be reached through ApiClient while it is in
 * flight.
 */
package app.enhancer

import android.app.Activity
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import kotlinx.coroutines.CoroutineScope
import network.ApiClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException

/**
 * The bulk enhancer's upscale of one image (run with withContext(Dispatchers.IO, ...)): enhancePath
 * is the image's URL; the answer reaches onResult, a failure onError, a cancelled call onCancel.
 */
class FenneTraCallTask(
    private val activity: Activity,
    private val enhancePath: String,
    private val onError: (String, String) -> Unit,
    private val onResult: (UpscaledImage) -> Unit,
    private val onCancel: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val call = ApiClient.apiService.getWallpaperTypes(
                activity.getString(R.string.api_key).toRequestBody(),
                activity.packageName.toRequestBody(null),
                enhancePath.toRequestBody(null),
                System.currentTimeMillis().toString().toRequestBody(null),
                "token " + activity.getString(R.string.api_secret)
            )
            ApiClient.currentCall = call
            val response = call.execute()
            val body = response.body()
            when {
                // An HTTP error or an empty body goes to onError with the response message and the
                // status code as text; for example, code 500 becomes "500".
                response.isSuccessful && body != null -> onResult(body)
                else -> onError(response.message(), response.code().toString())
            }
        } catch (e: SocketTimeoutException) {
            // Caught before the general Exception, so a timeout gets its own message and code "4".
            onError("Host Not Found. Please Try Again.", "4")
        } catch (e: Exception) {
            // Any other failure is sorted by ApiClient.isCancelled. If it is set, the failure goes
            // to onCancel with the exception message; otherwise it goes to onError with code "5".
            if (ApiClient.isCancelled) onCancel(e.message.toString())
            else onError("Some Error Occurred.", "5")
        }
    }
}
