/*
 * Turns clicks on an image processing card into actions that read the adapter's current state.
 * Single is bound to the card: it forwards states 3 and 5 to the ActivityCallback, and for state 4
 * it restarts enhancement through handleEnhanceClick. Retry is bound to the save icon: it marks a
 * single-image save of its position on the edit fragment's view model, then starts saving.
 */
package app.bulkedit.adapter

import app.bitmap.getNetworkAvailable
import androidx.lifecycle.viewModelScope
import app.bulkedit.BulkRetryCallback
import app.bulkedit.NoOpIntAction
import app.fennetra.enhanceFileCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

sealed interface ItemClickAction : () -> Unit {
    data class Single(
        val receiver: ImageProcessingAdapter,
        val position: Int,
    ) : ItemClickAction {
        override fun invoke() {
            val receiver = receiver
            val position = position
            val callback = receiver.onClick
            // The state is read at click time, so a click that comes after the row changed state
            // acts on the new state.
            when (receiver.itemStates[position]) {
                3, 5 -> {
                    callback.onItemClick(position, receiver.itemStates[position])
                }
                4 -> {
                    // Throws ClassCastException if the callback target is not a
                    // FenneTraEditFragment.
                    handleEnhanceClick(callback.target as FenneTraEditFragment, position)
                }
                else -> {
                    logValue("Wrong index", receiver.logTag)
                }
            }
        }
    }

    data class Retry(
        val receiver: ImageProcessingAdapter,
        val position: Int,
    ) : ItemClickAction {
        override fun invoke() {
            val receiver = receiver
            val position = position
            val callback = receiver.onClick
            logValue("onSaveIndividually: $position", (callback.target as FenneTraEditFragment).TAG)
            (callback.target as FenneTraEditFragment).apply {
                // saveAll and selectedIndex are set before startSaving, so both are in place when
                // it runs.
                bulkViewModel.saveAll = false
                bulkViewModel.selectedIndex = position
                FenneTraEditFragment.startSaving(this)
            }
        }
    }

    fun handleEnhanceClick(
        f: FenneTraEditFragment,
        position: Int,
    ) {
        logValue("onRetry: $position", f.TAG)
        // A detached fragment has no activity or context, so the click is ignored.
        val activity = f.activity ?: return
        val context = f.context ?: return

        if (getNetworkAvailable(context)) {
            f.binding.progressLayout.setVisibility(0)
            f.binding.actionLayout.setVisibility(8)

            // The image is set to state 1 both in the view model and in the adapter, which resets
            // its card before the work begins.
            f.bulkViewModel
                .images[position]
                .imageStatus = 1
            f.thumbnailAdapter.setItemState(position, 1)
            f.bulkViewModel.saveAll = false

            // Enhancement runs on Dispatchers.IO in the edit view model's scope, not the
            // fragment's view scope. The three BulkRetryCallback instances differ only in their
            // last argument.
            f.editViewModel.viewModelScope.launch(Dispatchers.IO) {
                enhanceFileCoroutine(
                    f.editViewModel,
                    position,
                    activity,
                    BulkRetryCallback(position, f, 0),
                    BulkRetryCallback(position, f, 1),
                    BulkRetryCallback(position, f, 2),
                    NoOpIntAction.NOOP_INT_ONE,
                )
            }
        } else {
            // Without a network connection nothing changes except the message shown.
            f.showMessage(context.getString(2131952233))
        }
    }
}
