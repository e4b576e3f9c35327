/*
 * Routes the callbacks of the retry and save steps by kind. Kind 0 marks an image as
 * re-processing. Kind 1 handles a successful retry by clearing its failed slot, counting it as
 * enhanced and applying the new image. Kind 2 restores a failed retry. Any other kind records a
 * finished save and, once savedCount catches up with enhancedCount, dismisses progress and may
 * navigate. UI work goes to the view lifecycle scope on Main. Every path that needs that scope
 * first checks for a view, because viewLifecycleOwner throws while the fragment has none.
 */
package app.bulkedit

import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BulkRetryCallback(
    private val index: Int,
    private val fragment: FenneTraEditFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (fragment.view != null) {
                    fragment.viewLifecycleOwner.lifecycleScope
                        .launch(Dispatchers.Main) { fragment.markReEnhancedImageProcessing(index) }
                } else {
                    logValue("view is null", fragment.TAG)
                }
            }
            1 -> {
                logValue("callApiOnRetry onSuccess: $index", fragment.TAG)
                if (fragment.editViewModel.retryEnabled && fragment.isVisible
                    && fragment.editViewModel.unsuccessfulImgList.size > 0
                ) {
                    // Ignores callbacks whose index no longer fits the list, which keeps removeAt
                    // in clearImageSlot from throwing.
                    if (index in 0 until fragment.editViewModel.unsuccessfulImgList.size) {
                        // Clearing runs on IO under the fragment's mutex, while applying the image
                        // runs separately on Main. The two steps are not ordered against each
                        // other.
                        CoroutineScope(Dispatchers.IO).launch {
                            clearImageSlot(fragment, index)
                        }
                        // The image is counted as enhanced even when the view is gone and the UI
                        // update is skipped.
                        fragment.bulkViewModel.enhancedCount++
                        if (fragment.view != null) {
                            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                applyEnhancedImage(fragment, index)
                            }
                        } else {
                            logValue("view is null", fragment.TAG)
                        }
                    } else {
                        logValue("Index $index out of bound for unsuccessfulImgList.", fragment.TAG)
                    }
                }
            }
            2 -> {
                logValue("callApiOnRetry onError: $index", fragment.TAG)
                if (fragment.view != null) {
                    fragment.viewLifecycleOwner.lifecycleScope
                        .launch(Dispatchers.Main) { fragment.restoreUnsuccessfulReEnhancedImage(index) }
                } else {
                    logValue("view is null", fragment.TAG)
                }
            }
            else -> {
                // Only a null value proceeds; a save that left savedMode null is logged and still counted.
                if ((value as Throwable?) == null) {
                    val savedIndex = fragment.savedMode
                    if (savedIndex != null) {
                        // The entry at the same index in the gallery list is replaced with
                        // savedMode.
                        fragment.galleryViewModel.images[index] = savedIndex
                        // savedCount grows on both branches, so a failed save still lets the
                        // counts meet.
                        fragment.bulkViewModel.savedCount++
                        FenneTraEditFragment.loadImage3(fragment)
                    } else {
                        logValue("save failed: $index", fragment.TAG)
                        fragment.bulkViewModel.savedCount++
                    }
                    // For example, with enhancedCount 3 the third save brings savedCount to 3. A
                    // kind-0 run then navigates and dismisses the dialog. Otherwise the dialog is
                    // only dismissed.
                    if (fragment.bulkViewModel.navigateWhenDone
                        && fragment.bulkViewModel.savedCount == fragment.bulkViewModel.enhancedCount
                    ) {
                        FenneTraEditFragment.navigateTo2(fragment)
                        fragment.dismissProgressDialog()
                    } else if (fragment.bulkViewModel.savedCount == fragment.bulkViewModel.enhancedCount) {
                        fragment.dismissProgressDialog()
                    }
                }
            }
        }
    }
}
