/*
 * Receives a request's cancellation, logs the request code with its message and passes the code
 * on. In mode 0 onCancel is called directly; otherwise it is invoked as a NoOpIntAction.
 */
package app.fennetra

import app.bitmap.logValue
import app.bulkedit.NoOpIntAction

class EnhanceCancelHandler(private val session: FenneTraViewModel2, private val onCancel: (Int) -> Unit, private val mode: Int) :
    Function2<Int, String, Unit> {
    override fun invoke(
        requestCode: Int,
        cancel: String
    ) {

        when(mode){
            0 -> {
                logValue("Enhance Cancelled [$requestCode]: $cancel", session.tag)
                onCancel(requestCode)
            } else -> {
                logValue("Enhance Cancelled [$requestCode]: $cancel", session.tag)
                (onCancel as NoOpIntAction).invoke(requestCode)
            }
        }

    }
}
