/*
 * Closes the crop activity with a cancel result when the back key is released in the dialog this
 * listener is attached to.
 */
package app.crop

import android.content.DialogInterface
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

class CropBackKeyListener(val activity: CropImageActivity) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        keyEvent: KeyEvent,
    ): Boolean {
        // Back key released
        if (keyCode == 4 && keyEvent.action == 1) {
            activity.setResultCancel()
            activity.finish()
        }
        // Returning true for every key consumes all key events, not only back, so the dialog's own
        // key handling never runs.
        return true
    }
}
