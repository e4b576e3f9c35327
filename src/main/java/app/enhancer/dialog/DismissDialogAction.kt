/*
 * Writes a status value into the shared MonitorInfo.mode, then dismisses a loading dialog. Mode 0
 * stores 1, mode 1 stores 2, and any other mode stores 0.
 */
package app.enhancer.dialog

import androidx.fragment.app.FragmentActivity
import app.monitor.MonitorInfo
import app.dialog.LoadingDialog
class DismissDialogAction(val dialog: LoadingDialog, val activity: FragmentActivity, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The status is written even when the dialog is not showing or the activity is
                // gone, so it changes whether or not a dismissal follows.
                MonitorInfo.mode = 1
                if (dialog.isShowing) {
                    val activityRef = activity
                    // Dismissal is skipped while the activity is finishing or destroyed, so the
                    // dialog is never touched after its host is closing.
                    if (!activityRef.isDestroyed && !activityRef.isFinishing) {
                        dialog.dismiss()
                    }
                }
            }
            1 -> {
                MonitorInfo.mode = 2
                if (dialog.isShowing) {
                    val activityRef = activity
                    if (!activityRef.isDestroyed && !activityRef.isFinishing) {
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                MonitorInfo.mode = 0
                if (dialog.isShowing) {
                    val activityRef = activity
                    if (!activityRef.isDestroyed && !activityRef.isFinishing) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
