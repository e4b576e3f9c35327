// Stand-in for the shrunk name of Firebase Remote Config's RemoteConfigComponent: a(namespace) =
// get, the remote config of that namespace (one per namespace).
package A5

import android.content.Context

class p_2(val context: Context) {
    private val configs = HashMap<String, RemoteConfigInstance>()

    @Synchronized
    fun a(namespace: String): RemoteConfigInstance = configs.getOrPut(namespace) { RemoteConfigInstance(context) }
}
