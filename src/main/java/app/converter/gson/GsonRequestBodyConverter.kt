/*
 * Serializes a value to JSON for a Retrofit request body. The type adapter writes through Gson's
 * JSON writer into a UTF-8 writer over an in-memory Okio buffer, and the buffered bytes become a
 * body labelled as UTF-8 JSON.
 */
package app.converter.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(
	@JvmField val gson: Gson,
	@JvmField val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
	override fun convert(value: T): RequestBody {
		val buffer = Buffer()
		val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
		val jsonWriter = gson.newJsonWriter(writer)
		adapter.write(jsonWriter, value)
		// Closing flushes the writer chain into the buffer; reading the buffer before this could
		// miss characters still held by the writers.
		jsonWriter.close()

		return buffer.readByteString().toRequestBody(MEDIA_TYPE)
	}

	companion object {
		@JvmField val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
		@JvmField val UTF_8 = Charset.forName("UTF-8")
	}
}
