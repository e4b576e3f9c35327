package app.cache

import app.metadata.MonitorInfo
import ba.k_2

class LazyBufferedSource(
    val source: k_2?,
    val sourceFactory: () -> Any?,
    val metadata: MonitorInfo
) : CacheSnapshot() {

    var closed = false

    /**
     * close and source share one lock, so source cannot hand out the source while close runs.
     */
    @Synchronized
    override fun close() {
        closed = true

        source?.let(x1.g_2::a)
    }

    override fun metadata(): MonitorInfo = metadata

    @Synchronized
    override fun source(): k_2 {
        // Any call after close throws, even when a source is held.
        if (closed) throw IllegalStateException("closed")
        val source = source
        if (source == null) {
            val fileSystem: ba.x_2 = ba.o_2.a
            // No file is ever recorded for this source, so this path fails with a NullPointerException.
            fileSystem.j(null!!)
        }
        return source
    }
}
