package app.talnedor.api

import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Removes the background of file (run with withContext); onSuccess gets the TalneDorResult. */
class RemoveBackgroundContinuation(
    private val file: File,
    private val onError: (String, String) -> Any?,
    private val onSuccess: (TalneDorResult) -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TalneDorApiClient.removeBackground(file, onSuccess, onError)
    }
}
