package result

import androidx.activity.result.ActivityResultCallback

/**
 * The result handler of an activity-result launcher, under the shrunk interface the handlers
 * implement; they name its method onResult or handleActivityResult.
 */
interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(result: Any?) = handleActivityResult(result)
    fun handleActivityResult(o: Any?) {}
    override fun onActivityResult(result: Any?) = onResult(result)
}
