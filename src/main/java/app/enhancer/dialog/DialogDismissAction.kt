/*
 * Records which button closed the discard dialog and then dismisses a dialog, chosen by mode.
 * Modes 0 and 1 set DialogManager.mode to 1 or 0 and then dismiss DialogManager.dialog. Any other
 * mode dismisses FileUtil.loadingDialog. YesCancelDismissListener reads DialogManager.mode when
 * the dismiss fires, so the mode must be written before dismiss.
 */
package app.enhancer.dialog

import android.app.Activity
import app.bitmap.logValue
import app.dialog.DialogManager
import app.util.FileUtil

class DialogDismissAction(val activity : Activity, val mode : Int) : () -> Unit{
    override fun invoke() {
        when(mode){
            0 -> {
                logValue("discard dialog onYes","xgg")
                DialogManager.mode = 1
                DialogManager.dialog?.let {dialog ->
                    if (dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                        DialogManager.dialog?.dismiss()
                    }
                }
            }
            1 -> {
                logValue("discard dialog cancel","xgg")
                DialogManager.mode = 0
                DialogManager.dialog?.let {dialog ->
                    if (dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                        DialogManager.dialog?.dismiss()
                    }
                }
            }
            else -> {
                FileUtil.loadingDialog?.let {dialog ->
                    if (dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                        FileUtil.loadingDialog?.dismiss()
                    }
                }
            }
        }

    }
}
