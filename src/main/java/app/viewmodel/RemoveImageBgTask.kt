package app.viewmodel

import app.talnedor.api.TalneDorApiClient
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Removes the background of file (launched in the view model's scope); the outcome reaches onSuccess or onError. */
class RemoveImageBgTask(
    private val file: File,
    private val onSuccess: (TalneDorResult) -> Any?,
    private val onError: (String, String) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TalneDorApiClient.removeBackground(file, onSuccess, onError)
    }
}
