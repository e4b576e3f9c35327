package app.task

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * The remote-config fetch's listeners: kind 12 hands the fetch result to its callback (the
 * config applier), kind 13 tells its callback the fetch failed (false).
 */
class ActivityCallback(val callback: Any?, val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (callback as (Any?) -> Any?).invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        (callback as (Any?) -> Any?).invoke(false)
    }
}
