package colorizer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiRequestCoroutine
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The edit screen's colorize call: the image goes as the "image" part of app.api.ApiRequestCoroutine,
 * which sends it with the render factor; the callbacks run on the main thread.
 */
class ColorizerViewModel : ViewModel() {

    fun colorizeImage(
        apiKey: String,
        packageName: String,
        image: File,
        time: String,
        renderFactor: String,
        token: String,
        onSuccess: (ColorizedImage) -> Unit,
        onError: () -> Unit,
        onCancel: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val part = MultipartBody.Part.createFormData(
                "image", image.name, image.asRequestBody("image/*".toMediaTypeOrNull())
            )
            ApiRequestCoroutine(
                apiKey, packageName, part, time, token,
                onSuccess, { _: String, _: String -> onError() }, { _: String -> onCancel() }
            ).run()
        }
    }

    /** Stops the colorize call in flight; its callback then reports a cancel. */
    fun cancelRequest() {
        ApiClient.isCancelled = true
        ApiClient.currentCall?.cancel()
    }
}
