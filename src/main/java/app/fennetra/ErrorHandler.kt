/*
 * Wraps an ErrorForwarder as a two-String handler and, for every kind value, forwards the message
 * and status code unchanged.
 */
package app.fennetra

class ErrorHandler(
    private val forwarder: ErrorForwarder,
    private val kind: Int,
) : (String, String) -> Unit {

    override fun invoke(err: String, statusCode: String) {
        when (kind) {
            0 -> {

                forwarder.invoke(err, statusCode)
            }
            else -> {

                forwarder.invoke(err, statusCode)
            }
        }
    }

}
