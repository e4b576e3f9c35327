/*
 * Puts the stored index in front of an error message and status code, then calls onError.
 */
package app.fennetra


class ErrorForwarder(
    private val onError: (Int, String, String) -> Unit,
    private val index: Int,
) : (String, String) -> Unit {

    override fun invoke(err: String, statusCode: String) {

        onError(index, err, statusCode)
    }

}
