// Stand-ins for Glide's model-loader factory internals as the shrinker renamed them (package-private
// or differently shaped in the served Glide): the fetcher factories a merged holder plays, the
// multi-loader factory and the loaders it builds. The loaders hold what they are built from.
package loader

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface UriFetcherFactory {
    fun buildUriFetcher(uri: Uri): e_2
}

interface AssetFetcherFactory {
    fun buildAssetFetcher(manager: AssetManager, path: String): e_2
}

class MultiLoaderFactory

interface FetchLoader

interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): FetchLoader
}

class AssetPathLoader(@JvmField val kind: Int, @JvmField val manager: AssetManager, @JvmField val factory: Any?) : FetchLoader

class LocalContentLoader(@JvmField val factory: Any?) : FetchLoader

class ComponentModule
