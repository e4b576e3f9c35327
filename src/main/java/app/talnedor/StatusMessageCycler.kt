/*
 * Moves the progress title through three status strings, three seconds apart; including the last
 * wait, a full run takes about nine seconds.
 */
package app.talnedor

import android.content.Context
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import kotlinx.coroutines.delay

internal suspend fun cycleStatusMessages(fragment: EldeRoResultFragment, context: Context) {
    fragment.progressBinding.value.title.text =
        context.getString(R.string.status_img_enhancement_progress)
    delay(3000)
    fragment.progressBinding.value.title.text =
        context.getString(R.string.status_ai_upscale_progress)
    delay(3000)
    fragment.progressBinding.value.title.text =
        context.getString(R.string.status_almost_done_progress)
    // This final wait keeps the caller suspended after the last message.
    delay(3000)
}
