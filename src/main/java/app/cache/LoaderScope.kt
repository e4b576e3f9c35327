package app.cache

import app.imageload.RequestOptions

/** Coil's decoding step as CacheLoadGuard runs it under its permit: turns an image source into its drawable. */
fun interface LoaderScope {
    fun load(cache: CacheSnapshot, source: RequestOptions): CachedDrawable
}
