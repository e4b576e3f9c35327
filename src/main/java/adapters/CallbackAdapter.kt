package adapters

import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage

/**
 * Passes one result of the colorize call on to its callback: kind 7 the ColorizedImage to the
 * success callback, kind 8 the message to the cancel callback.
 */
class CallbackAdapter(
    private val callback: Function1<*, *>,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> (callback as (ColorizedImage) -> Unit).invoke(value as ColorizedImage)
            else -> (callback as (String) -> Unit).invoke(value as String)
        }
    }
}
