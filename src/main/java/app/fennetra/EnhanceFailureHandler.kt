/*
 * Logs a failed enhance request with its status code and error text, then forwards only the
 * request code to onError.
 */
package app.fennetra

import app.bitmap.logValue
import app.bulkedit.BulkRetryCallback

class EnhanceFailureHandler(private val session: FenneTraViewModel2, private val onError: (Int) -> Unit,
                            private val mode:Int) :
    Function3<Int, String, String, Unit> {
    override fun invoke(
        requestCode: Int,
        error: String,
        statusCode: String
    ) {
        // Mode 0 calls onError as given; any other mode treats it as a BulkRetryCallback, so those
        // callers must pass one.
        when(mode){
            0 -> {
                logValue("Enhance Failed [$requestCode]: $statusCode \t $error", session.tag)
                onError(requestCode)
            }
            else ->  {
                logValue("Enhance Failed [$requestCode]: $statusCode \t $error", session.tag)
                (onError as BulkRetryCallback).invoke(requestCode)
            }
        }

    }
}
