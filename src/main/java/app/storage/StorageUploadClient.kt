package app.storage

import android.util.Log
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.SocketTimeoutException

/**
 * Sends an image to the storage server. The result's data.image is the stored path, read under
 * the storage URL (AppConfig.storageBaseUrl) by the call that follows.
 */
object StorageUploadClient {

    /** Set by a cancel button; a result that arrives after it is reported as cancelled. */
    @JvmField var isCancelled: Boolean = false

    /** The outcome of one upload: a result, or an error message with its status code. */
    class Outcome(val result: StorageResult?, val error: String?, val code: String)

    /** Uploads file into folder and waits for the answer; run it off the main thread. */
    @JvmStatic
    fun upload(file: File, folder: String, token: String): Outcome {
        return try {
            val part = MultipartBody.Part.createFormData(
                "image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull())
            )
            val call = ApiClient.service.uploadImage(part, folder.toRequestBody(null), token)
            ApiClient.currentCall = call
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) Outcome(body, null, response.code().toString())
            else Outcome(null, response.message(), response.code().toString())
        } catch (e: SocketTimeoutException) {
            Log.i("ApiClient", "upload: ", e)
            Outcome(null, "Host Not Found. Please Try Again.", "4")
        } catch (e: Exception) {
            Log.i("ApiClient", "upload: ", e)
            Outcome(null, e.message ?: "Some Error Occurred.", "5")
        }
    }
}
