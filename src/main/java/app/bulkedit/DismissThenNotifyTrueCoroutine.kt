/*
 * Same as the false variant, except that onComplete receives true once the dialog reference has
 * been cleared.
 */
package app.bulkedit

import android.app.Activity
import app.enhancer.dialog.LoadingDialog

suspend fun dismissThenNotifyTrueCoroutine(activity: Activity, onComplete: (Boolean) -> Unit) {
    if (LoadingDialog.loadingDialog?.isShowing == true) {
        if (!activity.isDestroyed && !activity.isFinishing) LoadingDialog.loadingDialog?.dismiss()
    }
    LoadingDialog.loadingDialog = null
    onComplete(true)
}
