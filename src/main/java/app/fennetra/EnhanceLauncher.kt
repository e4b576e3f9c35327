/*
 * Receives the output of an upload step, either a StorageResult or a plain path, and starts the
 * enhancement for its stored index. The captured view model, activity and callbacks pass through
 * unchanged, with onStorageComplete becoming the started signal in enhanceImageCoroutine.
 */
package app.fennetra

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnhanceLauncher(
    private val viewModel: FenneTraViewModel2,
    private val onStorageComplete: (Int) -> Unit,
    private val index: Int,
    private val activity: Activity,
    private val onError: (Int, String, String) -> Unit,
    private val onResult: (Int, UpscaledImage, String?) -> Unit,
    private val onCancel: (Int, String) -> Unit,
) : (StorageResult?, String?) -> Unit {

    override fun invoke(result: StorageResult?, path: String?) {

        // Launched in viewModelScope, so invoke returns at once and the work is cancelled when the
        // view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {

            enhanceImageCoroutine(
                result,
                path,
                onStorageComplete,
                index,
                activity,
                onError,
                onResult,
                viewModel,
                onCancel
            )

        }
    }

}
