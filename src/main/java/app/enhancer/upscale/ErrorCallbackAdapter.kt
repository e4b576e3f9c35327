/*
 * Forwards an error message and a status code, each cast to String, to a wrapped two-argument
 * callback.
 */
package app.enhancer.upscale

class ErrorCallbackAdapter(val callback: Function2<*, *, *>, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(error: Any?, statusCode: Any?) {
        (callback as (String, String) -> Unit).invoke((error as String), statusCode as String)
    }
}
