/*
 * Makes the background remover's three requests through ApiClient.service and funnels each Call
 * into send. send executes the call on the IO dispatcher, then calls either onSuccess with the
 * body or onError with a message and code. removeBackground also records its call as
 * ApiClient.currentCall and clears ApiClient.isCancelled before sending.
 */
package app.talnedor.api

import android.util.Log
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplateCategory
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplatesResponse
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import java.io.File

/** The background remover's calls: template categories, templates of a category, removal. */
object TalneDorApiClient {

    suspend fun getTemplateCategories(
        apiKey: String,
        onSuccess: (BgTemplateCategory) -> Any?,
        onError: (String, String) -> Any?
    ) = send(ApiClient.service.getTemplateCategories(apiKey), onSuccess, onError)

    suspend fun getCategoryTemplates(
        apiKey: String,
        categoryId: String,
        page: String,
        pageSize: String,
        onSuccess: (BgTemplatesResponse) -> Any?,
        onError: (String, String) -> Any?
    ) = send(ApiClient.service.getBgCategoryTemplates(apiKey, categoryId, page, pageSize), onSuccess, onError)

    /** Sends the image; the answer's data.image is the picture without its background. */
    suspend fun removeBackground(
        file: File,
        onSuccess: (TalneDorResult) -> Any?,
        onError: (String, String) -> Any?
    ) {
        val part = MultipartBody.Part.createFormData(
            "image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val call = ApiClient.service.removeBackground(part)
        ApiClient.currentCall = call
        ApiClient.isCancelled = false
        send(call, onSuccess, onError)
    }

    /** Runs the call on IO and reports on the caller's dispatcher. */
    private suspend fun <T> send(call: Call<T>, onSuccess: (T) -> Any?, onError: (String, String) -> Any?) {
        // The outcome pairs the body with a (message, code) pair; on success that pair is empty
        // and is not read.
        val outcome: Pair<T?, Pair<String, String>> = withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()
                // A failing status or a null body both go to onError with the HTTP message and
                // status; for example, a 404 reply gives the code "404".
                if (response.isSuccessful && body != null) body to ("" to "")
                else null to (response.message() to response.code().toString())
            } catch (e: Exception) {
                Log.i("ApiClient", "TalneDor call: ", e)
                // An exception reports its message, with the code "cancelled" when the call was
                // cancelled and "0" otherwise; nothing is retried.
                null to ((e.message ?: "Some Error Occurred.") to if (call.isCanceled) "cancelled" else "0")
            }
        }
        val body = outcome.first
        // Exactly one callback fires per call, and its return value is ignored.
        if (body != null) onSuccess(body) else onError(outcome.second.first, outcome.second.second)
    }
}
