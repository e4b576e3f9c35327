package app.enhancer2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.storage.EnhanceApi
import java.io.File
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
}
