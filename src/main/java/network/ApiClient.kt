package network

import android.util.Log
import app.bitmap.ApiResponseCache
import app.config.AppConfig
import app.converter.gson.GsonRequestBodyConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The one client of the app's servers. Each call goes to the base URL that remote config set for
 * its service (AppConfig), chosen by the first segment of its path; the call in flight is kept
 * here so that a cancel button can stop it.
 */
object ApiClient {

    private const val TAG = "ApiClient"

    /** The Retrofit base; every request is moved onto its service's URL before it is sent. */
    private const val PLACEHOLDER_BASE = "http://localhost/"

    @JvmField val gson: Gson = Gson()

    /** The service root a path belongs to. */
    @JvmStatic
    fun baseUrlFor(path: String): String = when (path.substringBefore('/')) {
        "storage" -> AppConfig.storageBaseUrl
        "faceswap" -> AppConfig.galbeRioBaseUrl
        "colorize" -> AppConfig.colorizeBaseUrl
        "log" -> AppConfig.loggingBaseUrl
        else -> AppConfig.baseUrl
    }

    private val serviceUrls = Interceptor { chain ->
        val request = chain.request()
        val relative = request.url.encodedPath.removePrefix("/")
        val query = request.url.encodedQuery
        val target: HttpUrl? = baseUrlFor(relative).toHttpUrlOrNull()
            ?.resolve(if (query != null) "$relative?$query" else relative)
        chain.proceed(if (target != null) request.newBuilder().url(target).build() else request)
    }

    /** Keeps the text of each response (but the failure log's own) for the failure log. */
    private val lastResponses = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        val body = response.body
        if (body == null || chain.request().url.encodedPath.removePrefix("/").startsWith("log")) response else {
            val text = body.string()
            ApiResponseCache.lastResponse = text
            response.newBuilder().body(text.toResponseBody(body.contentType())).build()
        }
    }

    /** Gson both ways; requests through the app's own GsonRequestBodyConverter. */
    private val gsonConverters = object : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> =
            GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val adapter = gson.getAdapter(TypeToken.get(type))
            return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
        }
    }

    @JvmStatic
    val config: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(serviceUrls)
            .addInterceptor(lastResponses)
            .build()
    }

    @JvmStatic
    val service: ApiService by lazy {
        Log.d(TAG, "building the client")
        Retrofit.Builder()
            .baseUrl(PLACEHOLDER_BASE)
            .client(config)
            .addConverterFactory(gsonConverters)
            // Callbacks on the main thread, as Retrofit gives them on Android.
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    val apiService: ApiService get() = service

    /** The app's call in flight; any service's call is kept here (raw, as Retrofit's callers use it). */
    @JvmStatic
    var currentCall = CallHolder.none()

    /** The failure log's own call, kept apart so that it never replaces the app's call. */
    @JvmStatic
    var apiCall = CallHolder.none()

    /** Set when the user cancels the call in flight; reset before each new call. */
    @JvmStatic
    var isCancelled: Boolean = false

    var isCallCancelled: Boolean
        get() = isCancelled
        set(value) { isCancelled = value }

    var cancelled: Boolean
        get() = isCancelled
        @JvmName("setCancelledFlag") set(value) { isCancelled = value }

    var cancelPending: Boolean
        get() = isCancelled
        set(value) { isCancelled = value }
}
