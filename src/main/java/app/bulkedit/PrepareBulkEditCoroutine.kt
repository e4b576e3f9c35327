/*
 * Prepares and starts a bulk enhancement run. Under a loading dialog it sets the cancelled flag,
 * zeroes the completed count and gives every image and thumbnail status 1. It then closes the
 * dialog and passes the run to enhanceAllImages with callbacks for the later stages. Runs with
 * more than ten bitmaps are not started; a log line records the count instead.
 */
package app.bulkedit

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.models.BulkImage
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import app.enhancer.dialog.LoadingDialog

suspend fun prepareBulkEditCoroutine(
    fragment: FenneTraEditFragment,
    activity: FragmentActivity,
    context: Context,
) {
    with(fragment) {
        editViewModel.isCancelled = true
        editViewModel.completedCount = 0

        LoadingDialog.show(activity, context, 28)
        showLoadingDialog(visible = true)

        // The status reset walks images, while the size limit below is checked against bitmaps.
        for (index in 0 until bulkViewModel.images.size) {
            (bulkViewModel.images[index] as BulkImage).imageStatus = 1
            thumbnailAdapter.updateStatus(index, 1)
        }

        if (LoadingDialog.loadingDialog?.isShowing == true) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                LoadingDialog.loadingDialog?.dismiss()
            }
        }
        LoadingDialog.loadingDialog = null

        // For example, 10 bitmaps start the run and 11 only log.
        if (editViewModel.bitmaps.size <= 10) {
            // Start enhancing all images
            editViewModel.enhanceAllImages(
                activity,
                BulkEnhanceCallback(fragment, 3),
                BulkEnhanceCallback(fragment, 4),
                BulkEnhanceCallback(fragment, 5),
                NoOpIntAction.NOOP_INT_TWO,
                { FenneTraEditAction(fragment, 16).invoke() }
            )
        } else {
            logValue("Index greater than 10 -> ${editViewModel.bitmaps.size}", TAG)
        }
    }
}
