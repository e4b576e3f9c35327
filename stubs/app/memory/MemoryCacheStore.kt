// Stand-ins for Coil's weak/strong memory-cache internals (internal in the served Coil): the cache a
// merged holder plays and the writer it hands entries to.
package app.memory

import android.graphics.Bitmap
import coil.memory.MemoryCache
import memory.BitmapValue

interface MemoryCacheStore {
    fun lookup(cache: MemoryCache.Key): BitmapValue?

    fun putInCache(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>)
}

interface MemoryCacheWriter {
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, sizeBytes: Int)
}
