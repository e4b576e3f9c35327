/*
 * A callable object that holds three behaviours for callbacks from the bulk edit fragment, chosen
 * by caseId. Case 0 takes a Boolean. True sets up the shared preview dialog and starts the preview
 * enhancement in the view's lifecycle scope, and false closes that dialog and warns that the edit
 * was not saved. Case 1 takes a number and, only on 0, reloads the image at position with a new
 * case 0 instance as the callback, chaining into the preview. Any other caseId takes a Boolean
 * save result and either starts the save or reports failure.
 */
package app.bulkedit

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import app.callbacks.ResultCallback
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.models.BulkImage
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import app.enhancer.dialog.enhancePreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.BundleUtils
import app.semaphore.DispatchLambda

class BulkEditLambda(
    private val fragment: FenneTraEditFragment,
    private val activity: FragmentActivity,
    private val context: Context,
    private val position: Int,
    private val caseId: Int,
) : (Any?) -> Any?
{
    /**
     * The argument order differs from the primary constructor, and caseId is fixed at 2, the
     * save-result case.
     */
    constructor(
        activity: FragmentActivity,
        context: Context,
        fragment: FenneTraEditFragment,
        position: Int,
    ):this(fragment, activity, context, position, 2)

    /**
     * p1 is cast without a check in each case, so a value of the wrong type throws
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val shown = p1 as Boolean
            val ctx = context
            val act = activity
            val frag = fragment
            if (shown) {
                // position must be a valid index into images that holds a BulkImage, or this line
                // throws.
                val img = frag.bulkViewModel.images[position] as BulkImage
                val resultLambda = ResultCallback(act, frag, ctx, 5)
                logValue("onDisplayUIChanges:", "EnhancePreviewDialog")
                // The views come from BundleUtils.previewDialog; if that is null, all three are
                // null and the visibility changes do nothing.
                val processingIndicator = BundleUtils.previewDialog?.findViewById<ProgressBar?>(R.id.processingIndicator)
                val comparisonSeekbar = BundleUtils.previewDialog?.findViewById<BeforeAfterSlider?>(R.id.comparisonSeekbar)
                val imageView = BundleUtils.previewDialog?.findViewById<ImageView?>(R.id.imageViewResult)
                processingIndicator?.visibility = View.INVISIBLE
                comparisonSeekbar?.visibility = View.VISIBLE
                imageView?.visibility = View.VISIBLE
                val dispatchLambda = DispatchLambda(resultLambda, 21)
                logValue("initViews:", "EnhancePreviewDialog")
                // viewLifecycleOwner throws when there is no view, so the launch is skipped then;
                // once started, the enhancement is cancelled with the view.
                if (frag.view != null) {
                    frag.viewLifecycleOwner.lifecycleScope.launch {
                        enhancePreview(img, ctx) { dispatchLambda.invoke(it) }
                    }
                }
            } else {
                logValue("dismissSharePreviewDialog:", "EnhancePreviewDialog")
                val currentDialog = BundleUtils.previewDialog
                currentDialog?.let {
                    // The reference is cleared only when the dialog is dismissed here; a dialog
                    // that is not showing stays in BundleUtils.
                    if (it.isShowing && !act.isDestroyed && !act.isFinishing) {
                        BundleUtils.previewDialog?.dismiss()
                        BundleUtils.previewDialog = null
                    }
                }
                val msg = ctx.getString(R.string.edit_not_saved)
                frag.showToast(msg)
            }
            Unit
        }
        1 -> {
            val success = (p1 as Number).toInt()
            // Only 0 triggers the reload; any other value, such as 1, does nothing.
            if (success == 0) {
                val act = activity
                val ctx = context
                val frag = fragment
                frag.retrieveAndLoadImage(act, ctx, position, BulkEditLambda(frag, act, ctx, position, 0))
            }
            Unit
        }
        else -> {
            val saved = p1 as Boolean
            val frag = fragment
            if (saved) {
                logValue("starting individual save after downloading", frag.TAG)
                // A fresh scope is not cancelled with the fragment, so the save keeps running
                // after the view is gone; on the main thread, as savedMode is shared by the saves.
                CoroutineScope(Dispatchers.Main).launch {
                    frag.saveSelectedImage(position, context, activity)
                }
            } else {
                // On failure the progress dialog is removed as well, so the screen does not stay
                // blocked.
                frag.showToast("Saving Failed")
                frag.dismissProgressDialog()
            }
            Unit
        }
    }
}
