// Stand-in for Coil's ImageSource (coil-base; sealed in the served 2.5.0, so the copied LazyBufferedSource
// can't extend it): an image's bytes as an okio source, with its metadata, closed when read.
package app.cache

import app.metadata.MonitorInfo
import java.io.Closeable
import okio.BufferedSource

abstract class CacheSnapshot : Closeable {
    abstract fun metadata(): MonitorInfo?

    abstract fun source(): BufferedSource
}
