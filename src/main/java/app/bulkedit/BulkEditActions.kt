/*
 * Packs several footer actions into one no-argument callback chosen by kind. Kinds 0 and 2 start
 * enhancement behind a loading dialog. Kinds 1 and 3 show a loading dialog and launch the image
 * check. Any other kind logs a cancel event, then either closes the dialog DialogManager is
 * showing or asks for confirmation. The confirm path of that prompt is a new instance with kind 3,
 * so the class hands work back to itself.
 */
package app.bulkedit

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogManager
import app.enhancer.dialog.LoadingDialog
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

class BulkEditActions(
    private val fragment: FenneTraEditFragment,
    private val activity: FragmentActivity,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.bulkViewModel.enhancementStarted = true
                // Only kind 0 sets navigateWhenDone. BulkRetryCallback reads this flag after the
                // last save to decide whether to navigate onward or only dismiss the progress
                // dialog.
                fragment.bulkViewModel.navigateWhenDone = true
                LoadingDialog.show(
                    activity,
                    context,
                    52
                )
                FenneTraEditFragment.handleEnhanceClick(fragment)
                val mainActivity = fragment.mainActivity
                if (mainActivity != null) {
                    mainActivity.adLoadedStatus?.h(true)
                }
            }
            1 -> {
                // An IllegalStateException from showing the dialog or launching the check is
                // swallowed, so the tap ends quietly.
                try {
                    LoadingDialog.show(
                        activity,
                        context,
                        44
                    )
                    FenneTraEditFragment.launchImageCheck(fragment)
                } catch (e: IllegalStateException) {
                    // no-op
                }
            }
            2 -> {
                fragment.bulkViewModel.enhancementStarted = true
                LoadingDialog.show(
                    activity,
                    context,
                    52
                )
                FenneTraEditFragment.handleEnhanceClick(fragment)
                val mainActivity = fragment.mainActivity
                if (mainActivity != null) {
                    mainActivity.adLoadedStatus?.h(true)
                }
            }
            3 -> {
                try {
                    LoadingDialog.show(
                        activity,
                        context,
                        44
                    )
                    FenneTraEditFragment.launchImageCheck(fragment)
                } catch (e: IllegalStateException) {
                    // no-op
                }
            }
            else -> {
                val mainActivity = fragment.mainActivity
                mainActivity?.logAnalyticsEvent("cancel_bulk_enhancement_api_call", true)
                val dialog = DialogManager.dialog
                // A dialog that is already showing is closed by this tap, so a second prompt never
                // opens on top of it.
                val isShowing = dialog != null && dialog.isShowing
                if (isShowing) {
                    DialogManager.dismiss(activity)
                } else {
                    val onConfirm = BulkEditActions(fragment, activity, context, 3)
                    // The decline path is NoOpAction.NOOP_THREE, so declining just leaves
                    // enhancement running.
                    DialogManager.showCancelConfirmation(
                        activity,
                        context,
                        onConfirm,
                        NoOpAction.NOOP_THREE
                    )
                }
            }
        }
    }
}
