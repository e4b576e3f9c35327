/*
 * Cycles the dialog label through three status strings (decoding, removing background, positioning
 * and scaling), holding each for three seconds, so a full run takes about nine seconds unless the
 * coroutine is cancelled.
 */
package app.talnedor

import android.content.Context
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowStatusMessagesCoroutine(
    private val fragment: TalneDorEditFragment,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /** The launch form (the trailing continuation slot is unused). */
    constructor(fragment: TalneDorEditFragment, context: Context, continuation: Any?) : this(fragment, context)

    /**
     * Lets an instance be passed directly as a coroutine body; the scope argument is ignored and
     * the work is done by run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.getDialogBinding().label.setText(context.getString(R.string.decoding_image))
        delay(3000)
        fragment.getDialogBinding().label.setText(context.getString(R.string.removing_background))
        delay(3000)
        fragment.getDialogBinding().label.setText(context.getString(R.string.positioning_and_scaling))
        delay(3000)
    }
}
