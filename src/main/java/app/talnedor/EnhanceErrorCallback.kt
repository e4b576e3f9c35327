/*
 * Reports a failed background-removal or enhance request back to the screen that started it. It
 * logs the error text and code, closes dialogs or restores UI state, and shows a message. The
 * secondary constructor fixes branch 0 for the edit screen. Branches 1, 2 and the else branch end
 * the same way: they dismiss the shared static `ImageEnhanceDialog.dialog`, clear it, and toast a
 * retry message resolved from the callback's own `context`.
 */
package app.talnedor

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import app.enhancer.dialog.ImageEnhanceDialog
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment

/**
 * Shared error callback for several screens. `branch` decides which fragment type `owner` is cast
 * to: 0 is TalneDorEditFragment, 1 is PreviewGalbeRioFragment, 2 is ColorizeResultFragment, and
 * any other value is PreviewFragment. A mismatched owner throws ClassCastException only when the
 * callback runs.
 */
class EnhanceErrorCallback(
    private val owner: BaseFragment,
    private val activity: FragmentActivity,
    private val context: Context,
    private val branch: Int,
) : (String, String) -> Unit {
    /**
     * The parameter order differs from the primary constructor: activity comes first and the
     * fragment second. They are reordered into owner and activity, and the branch is fixed to 0.
     */
    constructor(activity: FragmentActivity, fragment: TalneDorEditFragment, context: Context) : this(
        fragment,
        activity,
        context,
        0
    )

    /**
     * The error message arrives first and the code second. Branch 0 logs the code before the
     * message, and the other branches log the message before the code.
     */
    override fun invoke(errorMessage: String, code: String) {
        when (branch) {
            0 -> {
                // The smart cast to MainActivity makes `logAnalyticsEvent` callable. For any other
                // activity, the analytics events are skipped.
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("bg_remover_api_failed", true)
                    activity.logAnalyticsEvent("image_bg_remover_fail", true)
                }
                logValue(
                    "requestBgRemoving: Error" + "\n$code\n" + errorMessage,
                    (owner as TalneDorEditFragment).logTag
                )
                // Only IllegalStateException is caught, and it is discarded. If one is thrown, the
                // remaining steps in the block are skipped and nothing is reported.
                try {
                    // The crop dialog is dismissed only while it is showing and the activity is
                    // neither destroyed nor finishing.
                    if (owner.getCropDialog().isShowing && !activity.isDestroyed && !activity.isFinishing) {
                        owner.getCropDialog().dismiss()
                    }
                    // The snackbar text comes from the passed `context`. The toast below uses
                    // `owner.context`, so a detached owner gets the snackbar attempt but no toast.
                    BaseFragment.showSnackbar(
                        owner.getBinding().root, context.getString(R.string.error_removing_background)
                    )
                    owner.context?.getString(R.string.something_went_wrong)?.let { message ->
                        owner.showToast(message)
                    }
                } catch (_: IllegalStateException) {
                }
            }

            1 -> {
                Log.d(
                    "PreviewGalbeRioFragment", "enhanceImage: Error Enhancing" + "\n$errorMessage\n" + code
                )
                // If the enhanced view was already shown, `select2x` is called. Otherwise
                // `enhanceOpened` is cleared so that the fragment no longer treats enhancement as
                // open.
                if ((owner as PreviewGalbeRioFragment).showEnhanced) {
                    Log.d("PreviewGalbeRioFragment", "enhanceImage: onCancel first enhance true ")
                    owner.select2x()
                } else {
                    owner.enhanceOpened = false
                    Log.d("PreviewGalbeRioFragment", "enhanceImage: onCancel first enhance false ")
                }
                logValue("dismiss enhance dialog called", "EditImageFragment")
                // The static dialog is dismissed and nulled only while the activity is alive. When
                // the activity is finishing or destroyed, the reference is left as it is.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ImageEnhanceDialog.dialog?.apply {
                        dismiss()
                        ImageEnhanceDialog.dialog = null
                    }
                }
                context.getString(R.string.something_went_wrong_try_again).let { message ->
                    owner.showToast(message)
                }
            }

            2 -> {
                Log.d(
                    "ColorizeResultFragment",
                    "enhanceImage: Error Enhancing" + "\n$errorMessage\n" + code
                )
                // This follows the same pattern as branch 1, using the colorize screen's
                // `isEnhanced2x` flag and `applyEnhance2xStyle`.
                if ((owner as ColorizeResultFragment).isEnhanced2x) {
                    Log.d("ColorizeResultFragment", "enhanceImage: onCancel first enhance true ")
                    owner.applyEnhance2xStyle()
                } else {
                    owner.isEnhanceOpen = false
                    Log.d("ColorizeResultFragment", "enhanceImage: onCancel first enhance false ")
                }
                logValue("dismiss enhance dialog called", "EditImageFragment")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ImageEnhanceDialog.dialog?.apply {
                        dismiss()
                        ImageEnhanceDialog.dialog = null
                    }
                }
                context.getString(R.string.something_went_wrong_try_again).let { message ->
                    owner.showToast(message)
                }
            }

            else -> {
                Log.d("PreviewFragment", "enhanceImage: Error Enhancing" + "\n$errorMessage\n" + code)
                // With a null context, the 2x/3x restyling is skipped, but the dialog cleanup and
                // the toast still run.
                val mContext = (owner as PreviewFragment).context
                if (mContext != null) {
                    // This restores the 2x choice. It checks `radio2x`, colors its text white and
                    // 3x's text placeholder, and colors the 2x indicator black and the 3x
                    // indicator colorPrimary.
                    owner.binding.radio2x.isChecked = true
                    owner.binding.radio2x.setTextColor(
                        mContext.resources.getColor(R.color.white, null)
                    )
                    owner.binding.radio3x.setTextColor(
                        mContext.resources.getColor(R.color.placeholder, null)
                    )
                    owner.binding.indicator2x.setBackgroundColor(
                        mContext.resources.getColor(R.color.black, null)
                    )
                    owner.binding.indicator3x.setBackgroundColor(
                        mContext.resources.getColor(R.color.colorPrimary, null)
                    )
                }
                logValue("dismiss enhance dialog called", "EditImageFragment")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ImageEnhanceDialog.dialog?.apply {
                        dismiss()
                        ImageEnhanceDialog.dialog = null
                    }
                }
                context.getString(R.string.something_went_wrong_try_again).let { message ->
                    owner.showToast(message)
                }
            }
        }
    }
}
