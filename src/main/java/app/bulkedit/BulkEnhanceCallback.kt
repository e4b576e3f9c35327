/*
 * Turns bulk-enhancement callbacks into fragment updates; callbackType, fixed at construction,
 * decides how the single argument is read. Types 0 to 2 serve the first enhancement pass and 3 to
 * 5 the re-enhancement pass, each as a processing, success and error case, while any other type
 * reads the argument as a Boolean storage-permission answer. Counters change on the caller's
 * thread; UI work is posted to the view lifecycle's main-thread scope, and failed images are
 * restored on a detached IO coroutine.
 */
package app.bulkedit

import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing (Any?) -> Unit lets an instance stand in for a plain one-argument lambda; a
 * separate instance is needed for each callbackType.
 */
class BulkEnhanceCallback(private val FenneTra: FenneTraEditFragment, private val callbackType: Int): (Any?) -> Unit {

    /**
     * Every numbered branch casts param1 to Int, so any other argument for types 0 to 5 throws
     * ClassCastException; the fallback branch requires a Boolean instead.
     */
    override fun invoke(param1: Any?) {
        when (callbackType) {
            0 -> {
                val index = param1 as Int
                // The view check must come first because viewLifecycleOwner throws when the
                // fragment has no view; without a view the update is dropped and only logged.
                if (FenneTra.view != null) {
                    FenneTra.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        FenneTra.markImageProcessing(index)
                    }
                } else {
                    logValue("view is null", FenneTra.TAG)
                }
            }
            1 -> {
                val index = param1 as Int
                logValue("doBulkEnhancement onSuccess: $index", FenneTra.TAG)
                // Both counters rise before the view check, so a success is still counted when its
                // UI update is skipped.
                FenneTra.editViewModel.processedCount++
                FenneTra.bulkViewModel.successCount++
                if (FenneTra.view != null) {
                    FenneTra.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        FenneTra.applyEnhancedImage(index)
                    }
                } else {
                    logValue("view is null", FenneTra.TAG)
                }
            }
            2 -> {
                val index = param1 as Int
                logValue("doBulkEnhancement onError: $index", FenneTra.TAG)
                // processedCount rises on every error, but the restore and the failure mark happen
                // only while enhancing, with the fragment visible and unsuccessfulImgList
                // non-empty.
                FenneTra.editViewModel.processedCount++
                if (FenneTra.editViewModel.isEnhancing && FenneTra.isVisible &&
                    FenneTra.editViewModel.unsuccessfulImgList.size > 0
                ) {
                    // restoreUnsuccessfulImage removes and re-inserts at this position, so the
                    // index is bounds-checked first; with 3 entries, an index of 3 is rejected and
                    // logged.
                    if (index >= 0 && index < FenneTra.editViewModel.unsuccessfulImgList.size) {
                        // This scope is not bound to the fragment's lifecycle, so the restore runs
                        // on even if the view is destroyed, and it runs alongside the main-thread
                        // mark below rather than before it.
                        CoroutineScope(Dispatchers.IO).launch {
                            FenneTra.restoreUnsuccessfulImage(index)
                        }
                        if (FenneTra.view != null) {
                            FenneTra.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                FenneTra.markImageFailed(index)
                            }
                        } else {
                            logValue("view is null", FenneTra.TAG)
                        }
                    } else {
                        logValue("Index $index out of bound for unsuccessfulImgList.", FenneTra.TAG)
                    }
                }
            }
            // Re-enhancement counterpart of case 0, posting markReEnhancedImageProcessing instead.
            3 -> {
                val index = param1 as Int
                if (FenneTra.view != null) {
                    FenneTra.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        FenneTra.markReEnhancedImageProcessing(index)
                    }
                } else {
                    logValue("view is null", FenneTra.TAG)
                }
            }
            // Same as case 1 but ends in applyReEnhancedImage; the log text matches case 1, so the
            // log can't tell the two passes apart.
            4 -> {
                val index = param1 as Int
                logValue("doBulkEnhancement onSuccess: $index", FenneTra.TAG)
                FenneTra.editViewModel.processedCount++
                FenneTra.bulkViewModel.successCount++
                if (FenneTra.view != null) {
                    FenneTra.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        FenneTra.applyReEnhancedImage(index)
                    }
                } else {
                    logValue("view is null", FenneTra.TAG)
                }
            }
            // Mirrors case 2 with the re-enhancement restore and mark functions and the same
            // guards.
            5 -> {
                val index = param1 as Int
                logValue("doBulkEnhancement onError: $index", FenneTra.TAG)
                FenneTra.editViewModel.processedCount++
                if (FenneTra.editViewModel.isEnhancing && FenneTra.isVisible &&
                    FenneTra.editViewModel.unsuccessfulImgList.size > 0
                ) {
                    if (index >= 0 && index < FenneTra.editViewModel.unsuccessfulImgList.size) {
                        CoroutineScope(Dispatchers.IO).launch {
                            FenneTra.restoreUnsuccessfulReEnhancedImage(index)
                        }
                        if (FenneTra.view != null) {
                            FenneTra.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                FenneTra.markReEnhancedImageFailed(index)
                            }
                        } else {
                            logValue("view is null", FenneTra.TAG)
                        }
                    } else {
                        logValue("Index $index out of bound for unsuccessfulImgList.", FenneTra.TAG)
                    }
                }
            }
            else -> {
                // true requests storage permissions again with false as the argument; false clears
                // storageActionPending and storagePermissionRequested in bulkViewModel.
                if (param1 as Boolean)
                    FenneTra.requestStoragePermissions(false)
                else {
                    FenneTra.bulkViewModel.storageActionPending = false
                    FenneTra.bulkViewModel.storagePermissionRequested = false
                }

            }
        }
    }

}
