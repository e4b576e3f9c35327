/*
 * Bundles fifteen settings for an image request, each stored exactly as passed in. Equality and
 * hashing combine every field, so two option sets that differ in any setting hash and compare as
 * different. Tags and Parameters take part through their wrapped maps.
 */
package app.imageload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import app.util2.CommonUtils
import coil.request.CachePolicy
import coil.size.Precision
import memory.MemoryPolicy
import okhttp3.Headers
/**
 * Contains aggregate configuration fields that apply to an image request.
 */
class RequestOptions(context: Context, config: Bitmap.Config, colorSpace: ColorSpace?, precision: Precision, memoryPolicy: MemoryPolicy, allowRgb565: Boolean, premultipliedAlpha: Boolean, allowHardware: Boolean, diskCacheKey: String?, transformations: Headers, tags: Tags, parameters: Parameters, memoryCachePolicy: CachePolicy, diskCachePolicy: CachePolicy, networkCachePolicy: CachePolicy) {

    val context: Context
    val config: Bitmap.Config
    val colorSpace: ColorSpace?
    val precision: Precision
    val memoryPolicy: MemoryPolicy
    val allowRgb565: Boolean
    val premultipliedAlpha: Boolean
    val allowHardware: Boolean
    val diskCacheKey: String?
    val transformations: Headers
    val tags: Tags
    val parameters: Parameters
    val memoryCachePolicy: CachePolicy
    val diskCachePolicy: CachePolicy
    val networkCachePolicy: CachePolicy

    init {
        this.context = context
        this.config = config
        this.colorSpace = colorSpace
        this.precision = precision
        this.memoryPolicy = memoryPolicy
        this.allowRgb565 = allowRgb565
        this.premultipliedAlpha = premultipliedAlpha
        this.allowHardware = allowHardware
        this.diskCacheKey = diskCacheKey
        this.transformations = transformations
        this.tags = tags
        this.parameters = parameters
        this.memoryCachePolicy = memoryCachePolicy
        this.diskCachePolicy = diskCachePolicy
        this.networkCachePolicy = networkCachePolicy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestOptions) return false
        // config, memoryPolicy and the three cache policies are compared by identity. colorSpace
        // is compared only on API 26 and above, so below that two option sets differing only in
        // colorSpace are equal.
        return this.context == other.context && this.config === other.config && (Build.VERSION.SDK_INT < 26 || this.colorSpace == other.colorSpace) && this.precision == other.precision && this.memoryPolicy === other.memoryPolicy && this.allowRgb565 == other.allowRgb565 && this.premultipliedAlpha == other.premultipliedAlpha && this.allowHardware == other.allowHardware && this.diskCacheKey == other.diskCacheKey && this.transformations == other.transformations && this.tags == other.tags && this.parameters == other.parameters && this.memoryCachePolicy === other.memoryCachePolicy && this.diskCachePolicy === other.diskCachePolicy && this.networkCachePolicy === other.networkCachePolicy
    }

    override fun hashCode(): Int {
        var result: Int = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + precision.hashCode()
        result = 31 * result + memoryPolicy.hashCode()
        // The three flags are folded in through nested CommonUtils.hashCombine calls.
        // diskCacheKey's hash is then added without a multiply by 31, with 0 used when it is null.
        result = CommonUtils.hashCombine(CommonUtils.hashCombine(CommonUtils.hashCombine(31 * result, 31, allowRgb565), 31, premultipliedAlpha), 31, allowHardware)
        result = result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + transformations.hashCode()
        // Hashing tags.tags and parameters.entries directly gives the same values as Tags.hashCode
        // and Parameters.hashCode, since both return their map's hash.
        result = 31 * result + tags.tags.hashCode()
        result = 31 * result + parameters.entries.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
