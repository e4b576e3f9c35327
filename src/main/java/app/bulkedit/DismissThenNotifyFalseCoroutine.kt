/*
 * Closes the shared loading dialog unless its activity is destroyed or finishing, clears the
 * reference, then calls onComplete with false.
 */
package app.bulkedit

import android.app.Activity
import app.enhancer.dialog.LoadingDialog

suspend fun dismissThenNotifyFalseCoroutine(activity: Activity, onComplete: (Boolean) -> Unit) {
    if (LoadingDialog.loadingDialog?.isShowing == true)  {
        activity.let { if (!it.isDestroyed && !it.isFinishing) LoadingDialog.loadingDialog?.dismiss() }
    }
    LoadingDialog.loadingDialog = null
    onComplete(false)
}
