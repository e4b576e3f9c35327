/*
 * Adds a picked image to the edit screen, or replaces the image on the current pager page while
 * the view model reports a run in progress. A loading dialog is shown first. The bitmap is then
 * decoded on the IO dispatcher, and control returns to the caller's dispatcher before the add
 * buttons are refreshed or the page is reselected. The shared loading dialog is dismissed only if
 * its activity is still alive, and its reference is cleared whenever it was showing.
 */
package app.bulkedit

import android.net.Uri
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import app.enhancer.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addOrReplaceImageCoroutine(fragment: FenneTraEditFragment, imageUri: Uri?) {
    with(fragment) {
        // Nothing runs, not even the dialog, when the fragment has no activity or no context.
        activity?.let { act ->
            context?.let { ctx ->
                val TAG = TAG
                LoadingDialog.show(act, ctx, 60)

                // isRunning picks the branch. False appends a new image, and true replaces the one
                // at the current pager index.
                if (!editViewModel.isRunning) {
                    logValue("Adding one image", TAG)
                    withContext(Dispatchers.IO) { LoadBitmapFromUri(fragment, imageUri, null).invokeSuspend(Unit) }
                    updateAddButtons()
                } else {
                    logValue("Replacing image", TAG)
                    val position = binding.viewPager.currentItem
                    withContext(Dispatchers.IO) { LoadBitmapAtIndex(imageUri, ctx, fragment, position, null).invokeSuspend(Unit) }
                    // Only a slot that now holds a bitmap is reselected; a null slot leaves the
                    // selection unchanged.
                    if (editViewModel.bitmaps[position] != null) {
                        onImageSelected(position)
                    }
                }
                if (LoadingDialog.loadingDialog?.isShowing == true) {
                    // Dismissal is skipped on a destroyed or finishing activity, but the reference
                    // is still cleared below.
                    if (!act.isDestroyed && !act.isFinishing) {
                        LoadingDialog.loadingDialog?.dismiss()
                    }
                    LoadingDialog.loadingDialog = null
                }
                if (LoadingDialog.loadingDialog?.isShowing == true) {
                    if (!act.isDestroyed && !act.isFinishing) {
                        LoadingDialog.loadingDialog?.dismiss()
                    }
                    LoadingDialog.loadingDialog = null
                }
            }
        }
    }
}
