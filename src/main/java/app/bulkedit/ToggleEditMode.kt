/*
 * Switches the editor between a processing layout and the normal compare layout. With isProcessing
 * true, it hides the pager, the arrows and the side controls, shows the list and the title,
 * disables the edit controls and sets the undo label. Otherwise, it flips editMode, calls
 * toggleEditMode and restores the compare layout.
 */
package app.bulkedit

import android.content.Context
import android.view.View
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.delay

suspend fun FenneTraEditFragment.applyEditMode(isProcessing: Boolean,context: Context) {
    if (isProcessing) {
        binding.apply {
            prevImgV.visibility=View.GONE
            nextImgV.visibility=View.GONE
            pager.visibility=View.GONE
            image.visibility=View.GONE
            overlay.visibility=View.GONE
            divider.visibility=View.GONE
            recyclerTwo.visibility=View.GONE
            rightBar.visibility=View.GONE
            label3.visibility=View.GONE
            scroller.visibility=View.GONE
            badge.visibility=View.GONE
            label1.visibility=View.GONE
            icon.visibility=View.GONE

            updateEditControls(isEnabled = false)

            recycler.visibility=View.VISIBLE
            title.visibility=View.VISIBLE
            label2.visibility = View.GONE
            label4.text = context.getString(R.string.undo_all_changes)
        }
    } else {

        // Flipping from false to true waits 200 ms, shows the discard dialog and re-enables the
        // controls. Flipping from true to false leaves the controls disabled.
        editViewModel.editMode=!editViewModel.editMode
       toggleEditMode()

        updateEditControls(isEnabled = false)

        if (editViewModel.editMode) {
            delay(200)
            showDiscardDialog()
            updateEditControls(isEnabled = true)
        }

        // This restore runs for either direction of the flip, after showDiscardDialog returns when
        // it was called.
        binding.apply {
            label1.visibility=View.VISIBLE
            label2.visibility=View.GONE
            title.visibility=View.GONE
            secondaryButton.visibility=View.GONE
            recycler.visibility=View.GONE
            label4.text = context.getString(R.string.compare)
        }
    }
}
