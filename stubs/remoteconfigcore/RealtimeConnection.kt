// Stand-ins for Firebase Remote Config's internals (not served): the config cache with its cached
// task, a fetched snapshot (values, rollout metadata, template version), the metadata store (fetch status and realtime backoff in preferences),
// and the realtime connection handler. There is no realtime backend here: the connection is never
// retried and nothing is fetched automatically.
package remoteconfigcore

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ConfigSnapshot(
    @JvmField val values: JSONObject = JSONObject(),
    @JvmField val rolloutMetadata: JSONArray = JSONArray(),
    @JvmField val templateVersion: Long = 0L
)

class ConfigCache {
    @JvmField var cachedTask: Task<ConfigSnapshot>? = null

    // The cached snapshot when its task succeeded; nothing is kept on disk here.
    @Synchronized
    fun current(): ConfigSnapshot? {
        val task = cachedTask
        return if (task != null && task.isComplete && task.isSuccessful) task.result else null
    }
}

class ConfigMetadataStore(@JvmField val preferences: SharedPreferences) {
    @JvmField val lock = Any()

    fun setRealtimeBackoff(failures: Int, backoffEnd: Date) {
        synchronized(lock) {
            preferences.edit().putInt("num_failed_realtime_streams", failures)
                .putLong("realtime_backoff_end_time_in_millis", backoffEnd.time).apply()
        }
    }

    companion object {
        @JvmField val NO_BACKOFF_TIME = Date(-1L)
    }
}

class RealtimeConnection(@JvmField val metadataStore: ConfigMetadataStore) {
    fun interface Clock {
        fun currentTimeMillis(): Long
    }

    class AutoFetch {
        fun listen() {}
    }

    @JvmField var inProgress = false
    @JvmField var retriesRemaining = 0
    @JvmField val clock = Clock { System.currentTimeMillis() }

    fun startAutoFetch(connection: HttpURLConnection): AutoFetch = AutoFetch()

    fun recordFailedConnection(at: Date) {}

    fun propagateErrors(exception: Exception) {}

    fun retryConnection() {}

    companion object {
        @JvmStatic
        fun closeConnection(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        @JvmStatic
        fun isStatusCodeRetryable(code: Int): Boolean = code == 408 || code == 429 || code in 502..504

        @JvmStatic
        fun parseForbiddenErrorMessage(stream: InputStream?): String =
            stream?.bufferedReader()?.use { it.readText() } ?: ""
    }
}
