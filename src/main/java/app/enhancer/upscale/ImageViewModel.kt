/*
 * Runs work in the view model's coroutine scope, so launched jobs end when the view model is
 * cleared. Two methods launch action blocks; upscale builds an API call, makes it the shared
 * current call in ApiClient and enqueues it with adapters around the caller's callbacks.
 * ApiClient.currentCall is replaced and cancelPending is reset before enqueue. Exceptions thrown
 * while building or enqueuing the call reach the caller's error callback with fixed messages and
 * status codes.
 */
package app.enhancer.upscale

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import O9.N_2
import O9.O_2
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.smaato.sdk.core.remoteconfig.publisher.b_2
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import network.ApiClient

class ImageViewModel(application: Application) : AndroidViewModel(application) {

    fun loadWallpaperTypes() {
        viewModelScope.launch(block = LoadWallpaperTypesAction())
    }

    fun loadCategories() {
        viewModelScope.launch(block = LoadCategoriesAction())
    }

    fun upscale(
        apiKey: String,
        token: String,
        packageName: String,
        imgPath: String,
        time: String,
        onSuccess: (UpscaledImage) -> Unit,
        onError: (String, String) -> Unit,
        onCancel: (String) -> Unit
    ) {
        viewModelScope.launch {
            // The token gets a "token " prefix; for example, "abc" is sent as "token abc".
            val authToken: String = "token ${token}"

            // Kinds 0 and 1 make the adapters cast results to UpscaledImage and to String before
            // they reach onSuccess and onCancel.
            val onSuccessCallback = CallbackAdapter(0, onSuccess)
            val onErrorCallback = ErrorCallbackAdapter(onError, 0)
            val cancelCallback = CallbackAdapter(1, onCancel)

            try {
                val result = ApiClient.apiService
                    .getWallpaperTypes(
                        N_2.e(O_2.Companion, apiKey),
                        N_2.c(packageName, null),
                        N_2.c(imgPath, null),
                        N_2.c(time, null),
                        authToken
                    )

                // The call is stored before it is enqueued, so it can be read through
                // ApiClient.currentCall while the request runs.
                ApiClient.currentCall = result
                Log.i("ApiClient", "isCanceled: ${ApiClient.currentCall?.isCanceled}")
                ApiClient.cancelPending = false

                ApiClient.currentCall?.enqueue(
                    b_2(
                        onSuccessCallback,
                        onErrorCallback,
                        cancelCallback,
                        12
                    )
                )
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException must be caught before the general Exception handler, or
                // timeouts would get status "5" instead of "4".
                onErrorCallback("Host Not Found. Please Try Again.", "4")
                Log.i("ApiClient", "getWallpaperTypes: ", e)
            } catch (e: Exception) {
                Log.i("ApiClient", "getWallpaperTypes: ", e)
                onErrorCallback("Some Error Occurred.", "5")
            }
        }
    }
}
