/*
 * Dismisses the dialog if its activity is still alive, then always calls callback, passing true
 * only when mediaStoreManager is 0.
 */
package app.navigation.callbacks

import app.dialog.LoadingDialog
import androidx.fragment.app.FragmentActivity

class DismissAndNotifyAction(
    val activityRef: FragmentActivity,
    val dialog: LoadingDialog,
    val callback: (Boolean) -> Unit,
    val mediaStoreManager: Int
) : () -> Unit {
    override fun invoke() {
        if (!activityRef.isFinishing && !activityRef.isDestroyed) dialog.dismiss()
        val allowed = mediaStoreManager == 0
        callback(allowed)
    }
}
