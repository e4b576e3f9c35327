// Stand-in for Firebase Crashlytics' send-reports continuation (not served): once the settings are
// in, the cached reports are sent; there are no reports here, so it completes at once.
package config

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigTaskStep(@JvmField val owner: Any?, @JvmField val kind: Int) : SuccessContinuation<Any?, Any?> {
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)
}
