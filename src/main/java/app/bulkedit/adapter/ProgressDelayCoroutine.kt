/*
 * Waits 500 ms, then sets the card's progress bar to 25.
 */
package app.bulkedit.adapter

import kotlinx.coroutines.delay

internal object ProgressDelayCoroutine {
    suspend fun run(holder: ImageProcessingViewHolder) {
        delay(500)
        holder.progressBar.setProgress(25)
    }
}
