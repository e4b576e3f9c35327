// Stand-ins for Firebase Remote Config's exceptions and a review-flow completion listener merged
// under a tagged name (not served).
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ConfigServerException(@JvmField val httpStatusCode: Int, message: String?, @JvmField val code: Int) : Exception(message)

class ConfigThrottledException(message: String?) : Exception(message)

class TaggedCompleteListener<T>(@JvmField val tag: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {}
}
