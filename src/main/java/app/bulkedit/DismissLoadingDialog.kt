/*
 * Polls once a second until processingDone is set, then cancels enhancement without the flag and
 * dismisses the shared loading dialog if the activity is still alive. The dialog reference is
 * cleared either way.
 */
package app.bulkedit

import app.enhancer.dialog.LoadingDialog
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.delay

suspend fun dismissLoadingDialog(fragment: FenneTraEditFragment) {
    // With no activity it returns at once and leaves the dialog untouched.
    val activity = fragment.activity ?: return
    do {
        delay(1000L)
        if (fragment.editViewModel.processingDone) break
    } while (true)
    fragment.cancelEnhancement(false)
    val dialog = LoadingDialog.loadingDialog
    if (dialog != null && dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
        val dialogLocal = LoadingDialog.loadingDialog
        dialogLocal?.dismiss()
    }
    LoadingDialog.loadingDialog = null
}
