/*
 * Builds the request parts and submits them through ApiClient.service. It then enqueues the
 * returned call with a callback object that wraps all three handlers. The call is kept in
 * ApiClient.currentCall and ApiClient.cancelled is cleared, so both are shared state that each run
 * overwrites. Anything thrown while building or enqueuing reaches onError at once as a message and
 * a code string.
 */
package app.api

import adapters.CallbackAdapter
import android.util.Log
import handlers.CancelHandler
import handlers.ErrorHandler
import handlers.SuccessHandler
import O9.N_2 as RequestBodies
import O9.O_2 as BodyFactory
import okhttp3.MultipartBody.Part
import java.net.SocketTimeoutException
import network.ApiClient

// Sends the image request and reports the outcome through the given callbacks.
class ApiRequestCoroutine(
    private val apiKey: String,
    private val packageName: String,
    private val image: Part,
    private val time: String,
    private val token: String,
    private val onSuccess: SuccessHandler,
    private val onError: ErrorHandler,
    private val onCancel: CancelHandler,
) {

    fun run() {
        // The success and cancel handlers are adapted with CallbackAdapter kinds 7 and 8, while
        // the error handler is passed unchanged.
        val success = CallbackAdapter(onSuccess, 7)
        val error = onError
        val cancelled = CallbackAdapter(onCancel, 8)

        try {
            val service = ApiClient.service
            ApiClient.currentCall = service.submit(
                RequestBodies.e(BodyFactory.Companion, apiKey),
                RequestBodies.c(packageName, null),
                image,
                RequestBodies.c(time, null),
                RequestBodies.c("35", null),
                token,
            )
            Log.i(
                "ApiClient",
                "isCanceled: " + ApiClient.currentCall?.isCanceled().toString()
            )

            ApiClient.cancelled = false
            ApiClient.currentCall?.enqueue(
                com.smaato.sdk.core.remoteconfig.publisher.b_2(
                    success,
                    error,
                    cancelled,
                    9
                )
            )

        } catch (e: SocketTimeoutException) {
            // This catch must stay before the general one, because SocketTimeoutException is
            // itself an Exception and the general catch would otherwise take it.
            error.invoke("Host Not Found. Please Try Again.", "4")
            Log.i("ApiClient", "SocketTimeoutException: ", e)
        } catch (e: Exception) {
            Log.i("ApiClient", "Exception: ", e)
            error.invoke("Some Error Occurred.", "5")
        }
    }

}
