// Stand-ins for Coil's image-loader internals as the shrinker renamed them (RealImageLoader and the
// five-list ComponentRegistry constructor are not callable in the served coil-base): the loader
// hands on to a real Coil ImageLoader built from the same parts.
package loader

import android.content.Context
import coil.ImageLoader
import coil.decode.Decoder
import coil.disk.DiskCache
import coil.intercept.Interceptor
import coil.memory.MemoryCache
import okhttp3.Call

class ComponentRegistry(
    @JvmField val interceptors: List<Any?>,
    @JvmField val mappers: List<Any?>,
    @JvmField val keyers: List<Any?>,
    @JvmField val fetcherFactories: List<Any?>,
    @JvmField val decoderFactories: List<Any?>,
)

class ImageLoaderImpl(
    context: Context,
    @JvmField val requestDefaults: Any?,
    memoryCache: Lazy<Any?>,
    diskCache: Lazy<Any?>,
    callFactory: Lazy<Any?>,
    registry: ComponentRegistry,
    @JvmField val options: Any?,
) : ImageLoader by (ImageLoader.Builder(context)
    .memoryCache { memoryCache.value as MemoryCache? }
    .diskCache { diskCache.value as DiskCache? }
    .callFactory { callFactory.value as Call.Factory }
    .components {
        registry.interceptors.forEach { add(it as Interceptor) }
        registry.decoderFactories.forEach { add(it as Decoder.Factory) }
    }
    .build())
