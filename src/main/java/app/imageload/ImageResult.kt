/*
 * Holds what a finished image request produced: the drawable, the request, the data source, the
 * memory and disk cache keys, and two flags. It overrides the drawable and request of ResultBase.
 * Equality and hashing cover all seven fields, so two results match only when every value matches.
 */
package app.imageload

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.request.ImageRequest
import app.util2.CommonUtils
import coil.memory.MemoryCache

/** The result of an image request. */
class ImageResult(drawable: Drawable, request: ImageRequest, dataSource: DataSource, memoryCacheKey: MemoryCache.Key?, diskCacheKey: String?, isSampled: Boolean, isPlaceholderCached: Boolean) : ResultBase() {

    override val drawable: Drawable
    override val request: ImageRequest
    val dataSource: DataSource
    val memoryCacheKey: MemoryCache.Key?
    val diskCacheKey: String?
    val isSampled: Boolean
    val isPlaceholderCached: Boolean

    init {
        this.drawable = drawable
        this.request = request
        this.dataSource = dataSource
        this.memoryCacheKey = memoryCacheKey
        this.diskCacheKey = diskCacheKey
        this.isSampled = isSampled
        this.isPlaceholderCached = isPlaceholderCached
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageResult) return false
        // dataSource is compared by identity, which holds for Coil's DataSource enum constants.
        return this.drawable == other.drawable && this.request == other.request && this.dataSource === other.dataSource && this.memoryCacheKey == other.memoryCacheKey && this.diskCacheKey == other.diskCacheKey && this.isSampled == other.isSampled && this.isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        var result: Int = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        // isSampled is folded in through CommonUtils.hashCombine, and isPlaceholderCached's hash
        // is then added without another multiply by 31.
        result = CommonUtils.hashCombine(31 * result, 31, isSampled)
        result = result + isPlaceholderCached.hashCode()
        return result
    }
}
