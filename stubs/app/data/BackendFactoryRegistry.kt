// Stand-in for WorkManager's WorkLauncher as the merged task classes reach it (shrunk into the app's
// data package; not in work-runtime 2.8.1): stopping a token's work has no work to stop here.
package app.data

import android.content.Context

class BackendFactoryRegistry(private val context: Context?, private val kind: Int) {
    fun stop(token: work.Token, reason: Int) {}
}
