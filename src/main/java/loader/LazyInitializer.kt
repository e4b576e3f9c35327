package loader

import android.content.Context
import app.data.ResourceManager
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * The image-loader builder's cache initializers, picked by kind: 0 builds the memory cache, 1 the
 * disk cache under the app's cache directory. The builder's first slot holds the application
 * context.
 */
class LazyInitializer(private val builder: ResourceManager, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val context = builder.first as Context
        return when (kind) {
            0 -> MemoryCache.Builder(context).build()
            else -> DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
        }
    }
}
