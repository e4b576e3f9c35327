/*
 * Clears DialogManager.dialog on dismiss, then runs onYes when DialogManager.mode is 1 and
 * onCancel otherwise. DialogDismissAction sets that mode just before dismissing.
 */
package app.enhancer.dialog

import android.content.DialogInterface
import app.bitmap.logValue
import app.dialog.DialogManager

class YesCancelDismissListener(private val onYes : ()->Unit, private val onCancel : ()->Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        logValue("on dismiss", "xgg")
        DialogManager.dialog = null
        if (DialogManager.mode == 1)
            onYes()
        else
            onCancel()
    }
}
