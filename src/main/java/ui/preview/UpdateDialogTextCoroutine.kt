/*
 * Changes the message of the shared ImageEnhanceDialog to the "getting things done" string, only
 * while that dialog is showing, by running DialogTextUpdateTask in a new main-thread coroutine.
 */
package ui.preview

import android.content.Context
import android.widget.TextView
import app.enhancer.dialog.DialogTextUpdateTask
import app.enhancer.dialog.ImageEnhanceDialog
import com.gardevex.aiphotoenhancer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateDialogTextCoroutine(private val context: Context) {
    suspend fun update() {
        val message = context.getString(R.string.getting_things_done_for_you)
        val dialog = ImageEnhanceDialog.dialog
        if (dialog?.isShowing == true) {
            val dialogMessageView = ImageEnhanceDialog.dialog?.findViewById<TextView>(R.id.message)
            // This scope is not tied to any lifecycle, and update returns without waiting for the
            // text to change.
            CoroutineScope(Dispatchers.Main).launch {
                DialogTextUpdateTask(dialogMessageView, message).invoke()
            }
        }
    }
}
