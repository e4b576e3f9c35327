/*
 * Coroutine body that steps the processing dialog's title through four string resources in a fixed
 * order, then returns with the last one still shown.
 */
package app.galberio

import android.content.Context
import databinding.DialogProcessingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Cycles the title through progress messages, three seconds each. */
class LoadingMessageCycler(
    val binding: DialogProcessingBinding,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val title = binding.title
        val context = context
        title.text = context.getString(2131952055)
        // Each delay is a cancellation point, so cancelling the scope stops the cycle part-way;
        // left to run, it takes 4 × 3000 ms = 12 s.
        delay(3000L)
        title.text = context.getString(2131951969)
        delay(3000L)
        title.text = context.getString(2131951984)
        delay(3000L)
        title.text = context.getString(2131951700)
        delay(3000L)
    }
}
