// Glide's model-loader pieces under the shrunk code's names: the URL loader's model cache (served
// ModelCache), the factory interfaces a merged holder plays, and the URL loader its factory builds
// (a thin subclass of the served HttpGlideUrlLoader, holding the factory it was built by).
package modelloader

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader

typealias ModelCache = com.bumptech.glide.load.model.ModelCache<GlideUrl, GlideUrl>

typealias MultiLoaderFactory = loader.MultiLoaderFactory

typealias ModelLoader = com.bumptech.glide.load.model.ModelLoader<*, *>

// The factory's model cache is not reachable from here, so URLs are loaded without it.
class EnhanceErrorCallback(@JvmField val factory: Any?) : HttpGlideUrlLoader()

interface SaveEditedImageTask {
    fun createLoader(p0: MultiLoaderFactory?): ModelLoader
}

interface UriFetcherFactory {
    fun createFetcher(uri: Uri?): e_2
}

class ContextHolder(@JvmField val context: Context)
