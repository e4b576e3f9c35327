package app.ui.callbacks

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Shrunk name of OkHttp's RequestBody.create(String, MediaType?) and its default-argument form. */
object RequestBodyFactory {
    @JvmStatic
    fun c(content: String, contentType: MediaType?): RequestBody = content.toRequestBody(contentType)

    @JvmStatic
    fun e(companion: RequestBody.Companion, content: String): RequestBody = content.toRequestBody()
}
