/*
 * Resets the edit screen and then navigates back to it. Under a loading dialog it silently cancels
 * any enhancement, clears the image cache and empties the thumbnail, tab and mode adapters. It
 * then waits one second and dismisses the dialog if the activity is still alive.
 */
package app.bulkedit

import app.bitmap.clearImageCache
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import app.enhancer.dialog.LoadingDialog
import kotlinx.coroutines.delay
import app.navigation.callbacks.BaseFragment

suspend fun delayedDismissCoroutine(fragment: FenneTraEditFragment) {
    with(fragment) {
        activity?.let {
            context?.let { it2 ->
                LoadingDialog.show(it, it2, 28)
                cancelEnhancement(silent = true)
                clearImageCache(it2)
                thumbnailAdapter.clearAll()
                tabAdapter.reset()
                modeAdapter.reset()
                delay(1000L)
                if (LoadingDialog.loadingDialog?.isShowing == true) {
                    if (!it.isDestroyed && !it.isFinishing) {
                        LoadingDialog.loadingDialog?.dismiss()
                    }
                }
                LoadingDialog.loadingDialog = null
            }
        }
        // Navigation runs even when the fragment had no activity or context and the reset was
        // skipped.
        BaseFragment.navigateTo(fragment, R.id.fenneTraEditFragment, R.id.navigation_fenneTraEditFragment);
    }
}
