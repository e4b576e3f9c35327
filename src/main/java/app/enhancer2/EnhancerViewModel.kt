package app.enhancer2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.enhancer.upscale.ImageViewModel
import app.storage.EnhanceApi
import app.storage.StorageUploadClient
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import java.io.File
import java.util.TimeZone
import network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnhancerViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Launched in viewModelScope, so the work is cancelled when this ViewModel is cleared.
     */
    fun launchFirstTask() {
        viewModelScope.launch {
            firstTask()
        }
    }

    fun launchSecondTask() {
        viewModelScope.launch {
            secondTask()
        }
    }

    fun enhanceImage(
        feature: String,
        token: String,
        imgFile: File,
        onSuccess: (String, String) -> Unit,
        onError: (String, String) -> Unit,
        onCancel: (String) -> Unit
    ) {
        // The callbacks are passed on from this IO coroutine with no dispatcher switch here, so UI
        // work in them must post to the main thread.
        viewModelScope.launch(Dispatchers.IO) { // **** runs in coroutine ****
            // The flag is read once, when the coroutine starts, and picks the path for this call
            // only.
            val enhanceIt = AppConfig.isHdEnhanceEnabled
            if (enhanceIt) {
                // The HD path sends the token, the other path sends feature as text; both report
                // start through onCancel.
                EnhanceApi.enhanceImageHD(
                    file = imgFile,
                    token = token,
                    onError = { title, message -> onError(title, message) },
                    onStart = { message -> onCancel(message) },
                    onSuccess = { imageUrl, path -> onSuccess(imageUrl, path) }
                )
            } else {
                EnhanceApi.uploadFileToBunny(
                    file = imgFile,
                    text = feature,
                    onError = { title, message -> onError(title, message) },
                    onStart = { message -> onCancel(message) },
                    onSuccess = { imageUrl, path -> onSuccess(imageUrl, path) }
                )
            }
        }
    }

    /** The upscaler the edit screen's enhance goes on to once the upload is stored. */
    private val upscaler by lazy { ImageViewModel(getApplication()) }

    /**
     * The edit screen's enhance: the upload above, then the stored image upscaled (2x) by
     * ImageViewModel.upscale; onSuccess gets the UpscaledImage, the other two a failure or cancel.
     */
    fun enhanceImage(
        feature: String,
        token: String,
        imgFile: File,
        onSuccess: (UpscaledImage) -> Unit,
        onError: () -> Unit,
        onCancel: () -> Unit
    ) {
        val app = getApplication<android.app.Application>()
        enhanceImage(
            feature, token, imgFile,
            { imageUrl, _ ->
                upscaler.upscale(
                    app.getString(2131951616), token, app.packageName, imageUrl,
                    TimeZone.getDefault().id,
                    onSuccess, { _, _ -> onError() }, { _ -> onCancel() }
                )
            },
            { _, _ -> onError() },
            { _ -> onCancel() }
        )
    }

    /** Marks the upload in flight as cancelled: its answer is then reported as a cancel. */
    private fun firstTask() {
        StorageUploadClient.isCancelled = true
    }

    /** Cancels the server call in flight (an upload or the upscale that follows it). */
    private fun secondTask() {
        ApiClient.isCancelled = true
        ApiClient.currentCall?.cancel()
    }

    /** Stops the upload or upscale in flight; its callback then reports a cancel. */
    fun cancelRequest() {
        firstTask()
        secondTask()
    }
}

/** Stops the upscale call in flight (the edit screen's processingViewModel). */
fun ImageViewModel.cancelJob() {
    ApiClient.isCancelled = true
    ApiClient.currentCall?.cancel()
}

/**
 * The colorize result screen's 2x/3x call (it knows this model as upscale.UpscaleViewModel):
 * onSuccess gets the full URL of the upscaled image, onError a failure, onCancel a cancel.
 */
fun ImageViewModel.enhanceImage(
    apiKey: String,
    token: String,
    packageName: String,
    imageUrl: String,
    time: String,
    onError: () -> Unit,
    onSuccess: (String) -> Unit,
    onCancel: (String) -> Unit
) = upscale(apiKey, token, packageName, imageUrl, time,
    { image -> onSuccess(AppConfig.imageBaseUrl + image.data) }, { _, _ -> onError() }, onCancel)
