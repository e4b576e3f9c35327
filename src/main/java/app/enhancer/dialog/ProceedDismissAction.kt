/*
 * Marks the limit as reached, then dismisses the limit dialog if it is still showing and the
 * activity is alive. Setting the flag first is what makes ProceedDismissListener choose onProceed.
 */
package app.enhancer.dialog

import androidx.fragment.app.FragmentActivity
import app.dialog.LoadingDialog
import kotlin.jvm.internal.Ref

class ProceedDismissAction(private val dialogRef: Ref.ObjectRef<LoadingDialog?>, val activity : FragmentActivity
) : () -> Unit{
    override fun invoke() {
        ImageLimitDialog.imageLimitReached = true
        dialogRef.element?.let {dialog ->
            if (dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
                dialogRef.element?.dismiss()
            }
        }
    }
}
