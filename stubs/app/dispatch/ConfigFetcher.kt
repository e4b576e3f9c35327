// Stand-in for Firebase Remote Config's ConfigFetchHandler (merged into the app's dispatch package):
// its metadata store, and the backend fetch, which has no backend here and passes the task on.
package app.dispatch

import com.google.android.gms.tasks.Task
import remoteconfigcore.ConfigMetadataStore

class ConfigFetcher(@JvmField val metadataStore: ConfigMetadataStore) {
    fun fetchFromBackend(task: Task<Any>, minimumFetchInterval: Long, customHeaders: HashMap<String, String>): Task<Any> = task
}
