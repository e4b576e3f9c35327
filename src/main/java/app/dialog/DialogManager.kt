/*
 * Shows one confirmation dialog at a time from shared object state. showDialog inflates the
 * layout, wires the two buttons, stores the dialog and sets dialogState to 1, and dismiss clears
 * both. The answer passes through mode, which is reset to 0 before each show and read by the
 * dismiss listener once the dialog closes.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.enhancer.dialog.DialogDismissAction
import app.enhancer.dialog.YesCancelDismissListener
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R

/**
 * The one yes/cancel confirmation dialog (discard edits, cancel enhancement). mode records the
 * answer (1 yes, 0 cancel) for YesCancelDismissListener, which runs onConfirm or onCancel once the
 * dialog is dismissed.
 */
object DialogManager {
    var dialog: Dialog? = null
    var dialogState = 0
    var mode = 0

    /**
     * Clears dialog and dialogState even when nothing is dismissed, for example when the activity
     * is finishing, so the next show starts from a clean state.
     */
    fun dismiss(activity: Activity) {
        val shown = dialog
        if (shown != null && shown.isShowing && !activity.isDestroyed && !activity.isFinishing) {
            shown.dismiss()
        }
        dialog = null
        dialogState = 0
    }

    fun show(activity: Activity, context: Context, onConfirm: () -> Unit, onCancel: () -> Unit) {
        showDialog(activity, context, context.getString(R.string.undo_all_changes), onConfirm, onCancel)
    }

    fun showCancelConfirmation(activity: Activity, context: Context, onConfirm: () -> Unit, onCancel: () -> Unit) {
        showDialog(activity, context, context.getString(R.string.cancel_enhancement), onConfirm, onCancel)
    }

    private fun showDialog(activity: Activity, context: Context, title: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        // A finishing or destroyed activity gets no dialog, since its window can no longer host
        // one.
        if (activity.isFinishing || activity.isDestroyed) return
        val view = activity.layoutInflater.inflate(R.layout.dialog_discard, null, false)
        view.findViewById<TextView>(R.id.tvTitle)!!.text = title
        val shown = Dialog(context)
        shown.setContentView(view)
        shown.setCancelable(true)
        // Reset before the buttons are wired, so a yes left over from an earlier dialog is not
        // read if this one closes by back press or an outside tap; those paths leave mode at 0,
        // the cancel answer.
        mode = 0
        view.findViewById<TextView>(R.id.btnYes)!!.setOnClickListener(DebouncedClickListener(600L, DialogDismissAction(activity, 0)))
        view.findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener(DebouncedClickListener(600L, DialogDismissAction(activity, 1)))
        shown.setOnDismissListener(YesCancelDismissListener(onConfirm, onCancel))
        shown.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog = shown
        dialogState = 1
        shown.show()
    }
}
