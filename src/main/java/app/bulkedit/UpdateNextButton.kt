/*
 * Refreshes the bulk edit footer once processedCount reaches the number of bitmaps. It reveals the
 * next button, shows or hides the secondary button from the saved and enhanced counts, and picks
 * the next button's text and tint. The click listener is reattached on every call, debounced by
 * 600 ms, and runs FenneTraEditAction with kind 2.
 */
package app.bulkedit

import android.content.res.ColorStateList
import android.view.View
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

fun updateNextButton(fragment: FenneTraEditFragment) {
    val binding = fragment.binding

    if (fragment.editViewModel.processedCount == fragment.editViewModel.imageBitmaps.size) {
        binding.title.setVisibility(View.GONE)
        binding.btnNext.setVisibility(View.VISIBLE)
        // When the counts differ but enhancement has started, the secondary button keeps its
        // current visibility.
        if (fragment.bulkViewModel.savedCount != fragment.bulkViewModel.enhancedCount
            && !fragment.bulkViewModel.enhancementStarted
        ) {
            binding.secondaryButton.setVisibility(View.VISIBLE)
        } else if (fragment.bulkViewModel.savedCount == fragment.bulkViewModel.enhancedCount) {
            binding.secondaryButton.setVisibility(View.GONE)
        }
        binding.icon.setVisibility(View.VISIBLE)
        binding.label4.setVisibility(View.VISIBLE)
    }
    // The >= test also covers a processedCount above the bitmap count, which the equality block
    // above skips.
    if (fragment.editViewModel.processedCount >= fragment.editViewModel.imageBitmaps.size) {
        val context = fragment.context
        if (context != null) {
            val btnNext = binding.btnNext
            // For example, 2 enhanced and 0 saved takes the second branch and gets the tint. 2
            // enhanced and 1 saved clears the tint.
            if (fragment.bulkViewModel.enhancedCount == 0) {
                btnNext.setText(context.getString(2131952316))
                btnNext.setBackgroundTintList(null)
            } else if (fragment.bulkViewModel.savedCount == 0
                && fragment.bulkViewModel.enhancedCount != 0
            ) {
                btnNext.setText(context.getString(2131951886))
                val color = context.resources.getColor(2131034362, null)
                val colorStateList = ColorStateList.valueOf(color)
                btnNext.setBackgroundTintList(colorStateList)
            } else {
                btnNext.setText(context.getString(2131951886))
                btnNext.setBackgroundTintList(null)
            }
            // This shows the secondary button only while some enhanced images are unsaved and
            // enhancement has not started.
            if ((!fragment.bulkViewModel.enhancementStarted)
                && fragment.bulkViewModel.savedCount < fragment.bulkViewModel.enhancedCount
            ) {
                binding.secondaryButton.setVisibility(View.VISIBLE)
            }
        }
    }

    // The lambda creates a fresh action on every click instead of once here.
    val action = { FenneTraEditAction(fragment, 2).invoke(); Unit }
    binding.btnNext.setOnClickListener(DebouncedClickListener(600L, action))
}
