// Stand-in for Coil's closeQuietly (coil-base util, internal to the library): closes, ignoring a failure
// other than a RuntimeException.
package x1

import java.io.Closeable

object g_2 {
    @JvmStatic
    fun a(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
