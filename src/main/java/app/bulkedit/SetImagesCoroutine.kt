/*
 * Fills the thumbnail adapter from the view model's bitmaps and closes the loading dialog. It then
 * starts enhancing every image, but only while there are at most ten bitmaps.
 */
package app.bulkedit

import android.animation.ValueAnimator
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import app.enhancer.dialog.LoadingDialog
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

internal fun setImagesCoroutine(fragment: FenneTraEditFragment, activity: FragmentActivity) {
    // Refill the thumbnail adapter with the loaded bitmaps
    val adapter = fragment.thumbnailAdapter
    val newList = fragment.editViewModel.bitmaps
    logValue("setData:\n$newList", adapter.logTag)
    adapter.items.clear()
    // The old animators are dropped together with the items so the two lists cannot drift apart.
    adapter.animators.clear()
    adapter.items.addAll(newList)
    // One animator and one state per bitmap keeps the three lists index-aligned, so 4 bitmaps give
    // 4 of each.
    adapter.animators = MutableList(newList.size) { ValueAnimator.ofInt(0, 3) }
    adapter.itemStates = MutableList(newList.size) { 1 }
    adapter.notifyDataSetChanged()

    val dialog = LoadingDialog.loadingDialog
    if (dialog != null && dialog.isShowing && !activity.isDestroyed && !activity.isFinishing) {
        LoadingDialog.loadingDialog?.dismiss()
    }
    LoadingDialog.loadingDialog = null

    // Above ten bitmaps, no enhancement starts and only the count is logged.
    if (fragment.editViewModel.bitmaps.size <= 10) {
        // Every bulk image gets status 1 before the enhancement pass begins.
        fragment.bulkViewModel.images.forEach { it.imageStatus = 1 }
        fragment.editViewModel.enhanceAllImages(
            activity,
            BulkEnhanceCallback(fragment, 0),
            BulkEnhanceCallback(fragment, 1),
            BulkEnhanceCallback(fragment, 2),
            NoOpIntAction.NOOP_INT_TWO,
            { FenneTraEditAction(fragment, 5).invoke() }
        )

    } else {
        logValue("Index greater than 10 -> " + fragment.editViewModel.bitmaps.size, fragment.logTag)
    }
}
