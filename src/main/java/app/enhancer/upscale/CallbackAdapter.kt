/*
 * Adapts a one-argument result into a call on a stored one- or two-argument function, casting the
 * value to the type the selected branch expects. The kind chosen at construction picks the branch,
 * and a value of the wrong type throws ClassCastException. Kinds 2 and 4 fill the other slot of a
 * two-argument callback with null.
 */
package app.enhancer.upscale

import android.util.Log
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult

// Passes a single result on to the wrapped callback; kind selects how the value is forwarded.
class CallbackAdapter : (Any?) -> Unit {

    /**
     * Values 0 to 12 have their own branches; any other value falls to the else branch, which
     * reads the input as a Boolean.
     */
    val kind: Int

    val callback: Any

    /**
     * The callback is stored as Any and cast only when invoked, so a kind that does not match the
     * callback's arity fails at call time, not here.
     */
    constructor(kind: Int, callback: Function1<*, *>) {
        this.kind = kind
        this.callback = callback
    }

    constructor(callback: Function2<*, *, *>, kind: Int) {
        this.kind = kind
        this.callback = callback
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (callback as (Any?) -> Unit).invoke(value as UpscaledImage)
            1 -> (callback as (Any?) -> Unit).invoke(value as String)
            2 -> (callback as (Any?, Any?) -> Unit).invoke(value as StorageResult, null)
            3 -> (callback as (Any?) -> Unit).invoke(value as String)
            4 -> (callback as (Any?, Any?) -> Unit).invoke(null, value as String)
            5 -> (callback as (Any?) -> Unit).invoke(value as String)
            6 -> (callback as (Any?) -> Unit).invoke(value as Logging)
            7 -> (callback as (Any?) -> Unit).invoke(value as String)
            8 -> (callback as (Boolean) -> Unit).invoke(value as Boolean)
            9 -> (callback as (Boolean) -> Unit).invoke(value as Boolean)
            10 -> {
                val list = value as List<*>
                // A list of size 2 logs "2" and passes true; an empty list passes false.
                Log.d("FaceDetection", list.size.toString())
                if (list.isNotEmpty())
                    (callback as (Boolean) -> Unit).invoke(true)
                else
                    (callback as (Boolean) -> Unit).invoke(false)
            }
            // The value is checked to be a Boolean, but false is passed whatever it holds; kind 12
            // behaves the same.
            11 -> {
                value as Boolean
                (callback as (Boolean) -> Unit).invoke(false)
            }
            12 -> {
                value as Boolean
                (callback as (Boolean) -> Unit).invoke(false)
            }
            else -> if (value as Boolean)
                (callback as (Boolean) -> Unit).invoke(true)
            else
                (callback as (Boolean) -> Unit).invoke(false)
        }
    }
}
