// Stand-ins for Glide's bitmap pool parts as the shrunk code names them: the pool itself (the
// served BitmapPool) and a poolable key (Glide's Poolable), which goes back to its key pool.
package bitmappool

typealias BitmapPoolRef = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

interface PoolKey {
    fun offer()
}
