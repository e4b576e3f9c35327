// Stand-in for FirebaseRemoteConfig as the start-up fetch inlines its internals (it is e_2 for the
// getters): a = its context, c = its executor, f = the defaults cache (d = put a container),
// a() = fetchAndActivate. No server is reachable here, so a fetch activates what it has, the
// defaults put in the cache, and answers true.
package A5

import android.content.Context
import B5.f_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class RemoteConfigInstance(@JvmField val a: Context) : e_2() {
    @JvmField val c: Executor = Executors.newSingleThreadExecutor()
    @JvmField var settings: j? = null
    @JvmField val f: DefaultsCache = DefaultsCache()

    inner class DefaultsCache {
        fun d(container: f_2): Task<f_2> {
            val json = container.b
            if (json != null) {
                synchronized(values) {
                    for (key in json.keys()) values[key] = json.get(key).toString()
                }
            }
            return Tasks.forResult(container)
        }
    }

    fun a(): Task<Boolean> = Tasks.forResult(true)
}
