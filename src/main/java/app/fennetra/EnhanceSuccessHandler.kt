/*
 * Handles a successful enhance by appending the returned image to the session's pendingItems and
 * the output file's absolute path to resultPaths. It then passes the request code to onSuccess,
 * directly in mode 0 or as a BulkRetryCallback otherwise.
 */
package app.fennetra

import app.bitmap.logValue
import app.bulkedit.BulkRetryCallback
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import java.io.File

class EnhanceSuccessHandler(private val index: Int, private val session: FenneTraViewModel2, private val outputFile: File,
                            private val onSuccess: (Int) -> Unit,
                             private val mode: Int
                            ) : Function3<Int, UpscaledImage, String?, Unit> {
    override fun invoke(requestCode: Int, enhance: UpscaledImage, filename:String?) {
        when(mode){
            0 -> {
                // The log shows the index fixed at construction, while the callback gets the
                // request code it was invoked with.
                logValue("Enhance Success [$index]", session.tag)
                // Both lists grow together in the order successes arrive, which can differ from
                // file order.
                session.pendingItems.add(enhance)
                session.resultPaths.add(outputFile.absoluteFile.toString())
                onSuccess(requestCode)
            }
            else -> {
                logValue("Enhance Success [$index]", session.tag)
                session.pendingItems.add(enhance)
                session.resultPaths.add(outputFile.absoluteFile.toString())
                (onSuccess as BulkRetryCallback).invoke(requestCode)
            }
        }

    }
}
