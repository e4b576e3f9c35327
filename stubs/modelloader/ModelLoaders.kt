// Stand-ins for Glide's model-loader internals as the shrunk code names them: the URL loader's model
// cache (served ModelCache), the factories a merged holder plays, and the loader built over the holder
// that keeps the cache. The loader holds what it is built from.
package modelloader

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.data.e_2

typealias ModelCache = com.bumptech.glide.load.model.ModelCache<Any?, Any?>

typealias MultiLoaderFactory = loader.MultiLoaderFactory

interface ModelLoader

class EnhanceErrorCallback(@JvmField val modelCache: Any?) : ModelLoader

interface SaveEditedImageTask {
    fun createLoader(p0: MultiLoaderFactory?): ModelLoader
}

interface UriFetcherFactory {
    fun createFetcher(uri: Uri?): e_2
}

class ContextHolder(@JvmField val context: Context)
