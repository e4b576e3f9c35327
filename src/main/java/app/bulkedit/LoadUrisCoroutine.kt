/*
 * Works like addUrisCoroutine, but the caller supplies the activity and context instead of reading
 * them from the fragment. It shows the shared loading dialog, decodes each allowed URI on the IO
 * dispatcher in turn and ends by refreshing the add buttons.
 */
package app.bulkedit

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.enhancer.dialog.LoadingDialog
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadUrisCoroutine(activity: FragmentActivity, context: Context, uris: List<Uri>, fragment: FenneTraEditFragment) {
    LoadingDialog.show(activity, context, 60)
    // Load only as many images as still fit under the limit of 10
    uris.take(10 - fragment.editViewModel.bitmaps.size).forEach { uri ->
        withContext(Dispatchers.IO) {
            // Each withContext call suspends until that URI is handled, so images load one after
            // another, in list order.
            LoadBitmapFromUri(fragment, uri, null).invokeSuspend(Unit)
        }
    }
    if (LoadingDialog.loadingDialog?.isShowing == true) {
        val dialog = LoadingDialog.loadingDialog
        // Dismisses only while the activity is alive; the reference is still cleared below.
        if (dialog != null && dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
            LoadingDialog.loadingDialog?.dismiss()
        }
        LoadingDialog.loadingDialog = null
    }
    fragment.updateAddButtons()
}
