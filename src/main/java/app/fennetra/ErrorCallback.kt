/*
 * Turns a two-argument error report into the three-argument callback by logging it and prepending
 * the stored index.
 */
package app.fennetra

import app.bitmap.logValue

class ErrorCallback(
    private val session: FenneTraViewModel2,
    private val callback: (Int, String, String) -> Unit,
    private val index: Int
) : (String, String) -> Unit {
    override fun invoke(error: String, statusCode: String) {
        logValue("$error $statusCode", session.tag)
        callback(index, error, statusCode)
    }
}
