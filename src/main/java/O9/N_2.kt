package O9

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Shrunk name of OkHttp's RequestBody.create(String, MediaType?) and its default-argument form. */
object N_2 {
    @JvmStatic
    fun c(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)

    @JvmStatic
    fun e(companion: O_2.Companion, content: String): RequestBody = content.toRequestBody()
}
