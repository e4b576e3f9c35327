/*
 * Starts loading the final response image with a success and an error BitmapLoadCallback. It then
 * reads isLoading: when true it runs processImage on the last category, otherwise it posts a
 * TalneDorRunnable to the UI thread.
 */
package app.eldero

import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

suspend fun processResult(fragment: TalneDorResultFragment, forceReload: Boolean) {
    // A null activity, context or lastCategory ends the call before any load starts.
    val activity = fragment.activity ?: return
    val context = fragment.context ?: return
    val cat = fragment.viewModel.lastCategory ?: return
    val finalResponseUrl = fragment.viewModel.currentCategory
    val successCallback = BitmapLoadCallback(0, activity, fragment)
    val errorCallback = BitmapLoadCallback(1, activity, fragment)
    loadFinalResponseImage(context, finalResponseUrl, successCallback, errorCallback)
    if (fragment.viewModel.isLoading) {
        TalneDorResultFragment.processImage(fragment, cat, forceReload)
    } else {
        activity.runOnUiThread(TalneDorRunnable(fragment, 3))
    }
}
