/*
 * Dismiss listener with two uses, chosen by mode, which the two public constructors set: mode 0
 * serves the image limit dialog and mode 1 serves bulk edit actions. The arguments are stored
 * untyped and cast back in onDismiss according to mode, so each constructor fixes which casts
 * hold. Mode 0 clears the shared dialog reference, then runs onProceed or onCancel based on
 * ImageLimitDialog.imageLimitReached.
 */
package app.enhancer.dialog

import android.content.DialogInterface
import app.bulkedit.BulkEditActions
import app.bulkedit.FenneTraEditAction
import app.bulkedit.NoOpAction
import app.dialog.LoadingDialog
import app.monitor.MonitorInfo
import kotlin.jvm.internal.Ref

class ProceedDismissListener private constructor(
    private val mode : Int, private val target : Any?, private val onConfirm : Any?, private val cancelAction : Any?
) : DialogInterface.OnDismissListener {

    constructor(onProceed : FenneTraEditAction, onSaveAll : BulkEditActions, onCancel : NoOpAction) :
            this(1, onProceed, onSaveAll, onCancel)

    constructor(imageLimitDialog : Ref.ObjectRef<LoadingDialog?>, onProceed : () -> Unit, onCancel : () -> Unit) :
            this(0, imageLimitDialog, onProceed, onCancel)

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when(mode){
            0->{
                val dialog = target as Ref.ObjectRef<LoadingDialog?>
                dialog.element = null
                if (ImageLimitDialog.imageLimitReached) {
                    // The flag is reset before onProceed, so the next showing starts out as a
                    // cancel.
                    ImageLimitDialog.imageLimitReached = false
                    (onConfirm as () -> Unit).invoke()
                } else
                    (cancelAction as () -> Unit).invoke()
            }

            else -> {
                val onProceed = target as FenneTraEditAction
                val onSaveAll = onConfirm as BulkEditActions
                val onCancel = cancelAction as NoOpAction
                // State 1 runs onProceed, state 2 runs onSaveAll, and any other state runs
                // onCancel.
                val state = MonitorInfo.getState()
                if (state == 1){
                    onProceed.invoke()
                } else if (state == 2){
                    onSaveAll.invoke()
                } else{
                    onCancel.invoke()
                }
            }
        }
    }

}
