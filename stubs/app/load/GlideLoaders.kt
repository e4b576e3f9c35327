// Stand-ins for Glide's model-loader internals as the shrinker merged and renamed them (the served
// Glide keeps these package-private or under other shapes): the factories a merged holder plays
// (model-loader factory, local-URI and asset fetcher factories) and the loaders it builds. The
// loaders hold what they are built from; nothing loads through them here.
package app.load

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import java.io.InputStream
import java.security.MessageDigest

interface LoaderFactory {
    fun build(modelClass: Class<*>, dataClass: Class<*>): Any?
}

interface ModelFetcher

interface ModelLoaderFactory {
    fun createLoader(factory: LoaderFactory): ModelFetcher
}

interface LoaderCallback {
    fun createDataFetcher(uri: Uri): DataFetcher<InputStream>

    fun updateDiskCacheKey(keyBytes: ByteArray, data: Any?, messageDigest: MessageDigest)
}

interface FetcherFactory {
    fun createAssetFetcher(manager: AssetManager, assetPath: String): DataFetcher<InputStream>
}

class AssetLoader : ModelFetcher {
    @JvmField val source: Any?
    @JvmField val delegate: Any?

    constructor(kind: Int, manager: AssetManager, factory: Any?) {
        source = manager
        delegate = factory
    }

    constructor(resources: Resources, uriLoader: Any?) {
        source = resources
        delegate = uriLoader
    }
}

class DefaultFetcher(@JvmField val factory: Any?) : ModelFetcher
