// Stand-in for the Facebook SDK's instrument report files (shrunk; the SDK is not served): the reports are
// kept as files named by their key in the "instrument" folder of the app's cache, and remove deletes one.
package app.files

import com.facebook.n_2
import java.io.File

object ReportFiles {
    @JvmStatic
    fun remove(key: String): Boolean = File(File(n_2.a().cacheDir, "instrument"), key).delete()
}
