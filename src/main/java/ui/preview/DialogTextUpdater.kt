/*
 * If the shared ImageEnhanceDialog is showing, finds its textInternetWarning view and runs
 * DialogTextUpdateTask on the main thread with the generating-image message.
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

class DialogTextUpdater(private val context: Context) {

   suspend fun invoke() {
        val updatedMessage = context.getString(R.string.txt_generating_image_android_12)
        // The view lookup can still return null; that value is passed to the task as is.
        if (ImageEnhanceDialog.dialog != null && ImageEnhanceDialog.dialog!!.isShowing) {
            val dialogMessage =
                ImageEnhanceDialog.dialog?.findViewById<TextView?>(R.id.textInternetWarning)
            // A new scope not tied to any lifecycle is used, and invoke returns without waiting
            // for the update.
            CoroutineScope(Dispatchers.Main).launch {
                DialogTextUpdateTask(
                    dialogMessage,
                    updatedMessage
                ).invoke()
            }
        }
    }
}
