/*
 * Backs the exit dialog's button: mode 0 logs the exit and finishes every activity in the task,
 * while any other mode dismisses and clears the shared DialogHolder dialog if the activity is
 * alive.
 */
package app.navigation.callbacks

import app.enhancer.dialog.DialogHolder
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

class ExitOrDismissAction(
    val activityRef: FragmentActivity,
    val mediaStoreManager: Int
) : () -> Unit {
    override fun invoke() {
        if (mediaStoreManager == 0) {
            (activityRef as MainActivity).logAnalyticsEvent("home_exit", true)
            activityRef.finishAffinity()
        } else if (!activityRef.isFinishing && !activityRef.isDestroyed) {
            DialogHolder.dialog?.dismiss()
            DialogHolder.dialog = null
        }
    }
}
