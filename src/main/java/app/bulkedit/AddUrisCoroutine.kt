/*
 * Shows the loading dialog and decodes the picked URIs one by one on the IO dispatcher, taking
 * only as many as still fit under ten bitmaps. It then closes and clears the shared dialog and
 * refreshes the fragment's add buttons.
 */
package app.bulkedit

import android.net.Uri
import app.enhancer.dialog.LoadingDialog
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addUrisCoroutine(fragment: FenneTraEditFragment, uris: List<Uri>) {
    // Returns before showing any dialog when the fragment is detached.
    val activity = fragment.activity ?: return
    val context = fragment.context ?: return

    LoadingDialog.show(activity, context, 60)
    // With 7 bitmaps already loaded, only the first 3 URIs are decoded; at exactly 10, none are.
    uris.take(10 - fragment.editViewModel.bitmaps.size).forEach { uri ->
        withContext(Dispatchers.IO) {
            LoadBitmapFromUri(fragment, uri, null).invokeSuspend(Unit)
        }
    }

    if (LoadingDialog.loadingDialog?.isShowing == true) {
        val dialog = LoadingDialog.loadingDialog
        if (dialog != null && dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
            LoadingDialog.loadingDialog?.dismiss()
        }
        // The shared reference is cleared even when dismissal was skipped for a finishing
        // activity.
        LoadingDialog.loadingDialog = null
    }

    fragment.updateAddButtons()
}
