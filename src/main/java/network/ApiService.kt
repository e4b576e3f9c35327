/*
 * Declares the app's Retrofit calls. ApiClient sends each one to the root chosen by its path's
 * first segment: storage, faceswap, colorize and log each have their own, and any other path, such
 * as upscale or bg, goes to AppConfig.baseUrl. The upscale, colorize and faceswap forms carry
 * api_key, packagename and time parts.
 */
package network

import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplateCategory
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplatesResponse
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.FaceSwappedImage
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplatesResponse
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplatesResponse
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The app's server calls; paths are relative to the base URL of each service (AppConfig). */
interface ApiService {

    /** Upscale: the server fetches img and returns the enlarged image's path. */
    @Multipart
    @POST("upscale")
    fun getWallpaperTypes(
        @Part("api_key") apiKey: RequestBody,
        @Part("packagename") packageName: RequestBody,
        @Part("img") img: RequestBody,
        @Part("time") time: RequestBody,
        @Header("Authorization") token: String
    ): Call<UpscaledImage>

    /**
     * The image arrives as a ready-built MultipartBody.Part, so its form name comes from how the
     * caller built it; renderFactor is sent as text.
     */
    @Multipart
    @POST("colorize")
    fun submit(
        @Part("api_key") apiKey: RequestBody,
        @Part("packagename") packageName: RequestBody,
        @Part image: MultipartBody.Part,
        @Part("time") time: RequestBody,
        @Part("renderFactor") renderFactor: RequestBody,
        @Header("Authorization") token: String
    ): Call<ColorizedImage>

    /**
     * Source, target, face index, order and enhance all travel as text parts; the faceswap segment
     * routes this call to AppConfig.galbeRioBaseUrl.
     */
    @Multipart
    @POST("faceswap")
    fun galbeRio(
        @Part("source_img") source: RequestBody,
        @Part("target_img") target: RequestBody,
        @Part("face_index") faceIndex: RequestBody,
        @Part("order") order: RequestBody,
        @Part("enhance") enhance: RequestBody,
        @Part("api_key") apiKey: RequestBody,
        @Part("packagename") packageName: RequestBody,
        @Part("time") time: RequestBody,
        @Header("Authorization") token: String
    ): Call<FaceSwappedImage>

    @GET("faceswap/templates")
    fun getTemplates(@Header("Authorization") token: String): Call<FaceTemplatesResponse>

    /**
     * ApiClient keeps the query when it moves the request, so category_id=5, page=2 and
     * page_size=20 arrive as faceswap/templates/category?category_id=5&page=2&page_size=20 under
     * the face-swap root.
     */
    @GET("faceswap/templates/category")
    fun getCategoryTemplates(
        @Query("category_id") categoryId: String,
        @Query("page") page: String,
        @Query("page_size") pageSize: String,
        @Header("Authorization") token: String
    ): Call<SpecificTemplatesResponse>

    /**
     * Goes to AppConfig.loggingBaseUrl, and because the path starts with log, ApiClient does not
     * copy this response into ApiResponseCache, which keeps the previous call's response there.
     */
    @Multipart
    @POST("log")
    fun postApiFailLog(
        @Part("parameters") parameters: RequestBody,
        @Part("response") response: RequestBody,
        @Part("status_code") statusCode: RequestBody,
        @Part("request_time") requestTime: RequestBody,
        @Part("response_time") responseTime: RequestBody,
        @Part("url") url: RequestBody,
        @Part("packagename") packageName: RequestBody,
        @Part("method") method: RequestBody,
        @Header("Authorization") token: String
    ): Call<Logging>

    /** Storage: stores the image and returns its path under the storage URL. */
    @Multipart
    @POST("storage/upload")
    fun uploadImage(
        @Part image: MultipartBody.Part,
        @Part("sub_dir") folder: RequestBody,
        @Header("Authorization") token: String
    ): Call<StorageResult>

    /**
     * bg is not a routed segment, so the bg calls go to AppConfig.baseUrl; the key here travels as
     * the Authorization header.
     */
    @GET("bg/categories")
    fun getTemplateCategories(@Header("Authorization") apiKey: String): Call<BgTemplateCategory>

    /**
     * Retrofit matches parameters by annotation, so putting the header first changes nothing in
     * the request.
     */
    @GET("bg/templates")
    fun getBgCategoryTemplates(
        @Header("Authorization") apiKey: String,
        @Query("category_id") categoryId: String,
        @Query("page") page: String,
        @Query("page_size") pageSize: String
    ): Call<BgTemplatesResponse>

    /**
     * Sends only the image; this is the only call without an Authorization header.
     */
    @Multipart
    @POST("bg/remove")
    fun removeBackground(@Part image: MultipartBody.Part): Call<TalneDorResult>
}
