// Stand-in for WorkManager's WorkLauncher as the merged task classes reach it (shrunk into the app's
// data package; not in work-runtime 2.8.1): stopping a token's work has no work to stop here.
// Also the transport runtime's backend factory registry merged under this name: the one backend the
// app ships, transport-backend-cct, registers its factory under the name "cct" (in its manifest).
package app.data

import android.content.Context
import com.google.android.datatransport.cct.CctBackendFactory

class BackendFactoryRegistry(private val context: Context?, private val kind: Int) {
    fun stop(token: work.Token, reason: Int) {}

    /** The factory registered for the backend [name], or null when none is. */
    fun getFactory(name: String): CctBackendFactory? = if (name == "cct") CctBackendFactory() else null
}
