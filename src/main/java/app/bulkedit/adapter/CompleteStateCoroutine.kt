/*
 * Finishes a card's processing look. It hides the second description line, stops the card's dots
 * animator and sets the finished description text and color at once. After 200 ms it fills the
 * progress bar and hides it along with the retry and complete icons, shows the save icon and sets
 * the image foreground. The adapter launches it for state 3.
 */
package app.bulkedit.adapter

import android.content.Context
import android.view.View
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.delay

internal object CompleteStateCoroutine {
    suspend fun run(
        holder: ImageProcessingViewHolder,
        adapter: ImageProcessingAdapter,
        position: Int,
        context: Context,
    ) {
        holder.description2Text.setVisibility(View.INVISIBLE)
        // animators must hold an entry at this position, or this throws IndexOutOfBoundsException.
        adapter.animators[position].cancel()

        val color = context.resources.getColor(2131035157, null)
        val descriptionText = holder.descriptionText
        descriptionText.setTextColor(color)
        descriptionText.setText(context.getString(2131951952))

        delay(200)
        holder.progressBar.setProgress(100)
        holder.progressBar.setVisibility(View.GONE)
        holder.retryText.setVisibility(View.GONE)
        holder.retryImage.setVisibility(View.GONE)
        // 0 is View.VISIBLE, so the save icon is the only control left showing.
        holder.saveImage.setVisibility(0)
        holder.completeImage.setVisibility(View.GONE)

        val resources = context.resources
        val drawable =
            ResourcesCompat.getDrawable(
                resources,
                2131035171,
                null,
            )
        holder.mainImage.setForeground(drawable)
    }
}
