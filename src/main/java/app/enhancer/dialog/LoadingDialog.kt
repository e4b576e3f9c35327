/*
 * Keeps at most one non-cancelable processing dialog in the shared loadingDialog field. show()
 * builds a dialog only when that field is null and the activity is alive. It picks a message from
 * flags and makes the window full width with wrap-content height. It calls show() only when the
 * host is a MainActivity.
 */
package app.enhancer.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.data.ProcessingDialogBinding
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

object LoadingDialog {

    @JvmField
    var loadingDialog: Dialog? = null

    // Bits 3, 4 and 5 of flags suppress the first, second and third message.
    @JvmStatic
    fun show(
        activity: Activity,
        context: Context,
        flags: Int
    ) {
        val showFirstText = (flags and (1 shl 3)) == 0
        val showSecondText = (flags and (1 shl 4)) == 0
        val showThirdText = (flags and (1 shl 5)) == 0

        // A non-null loadingDialog turns the whole call into a no-op, so the field has to be
        // cleared somewhere else before another dialog can be built.
        if (!activity.isFinishing && !activity.isDestroyed && loadingDialog == null) {
            loadingDialog = Dialog(context)

            val msgLayout = ProcessingDialogBinding.inflate(activity.layoutInflater).root
            loadingDialog?.setContentView(msgLayout as ConstraintLayout)
            // The message view is looked up in the content view set last, which is
            // processing_dialog_v3.
            loadingDialog?.setContentView(R.layout.processing_dialog_v3)
            loadingDialog?.setCancelable(false)

            val textView = loadingDialog?.findViewById<TextView>(R.id.dialog_message)
            // The three checks run in order on the same TextView, so the last message that is not
            // suppressed wins. For example, flags 0 shows the third string, and flags 32 (only bit
            // 5 set) shows the second.
            if (showFirstText && textView != null) {
                textView.text = context.getString(R.string.processing_photo)
            }
            if (showSecondText && textView != null) {
                textView.text = context.getString(R.string.please_wait_for_a_moment)
            }
            if (showThirdText && textView != null) {
                textView.text = context.getString(R.string.enjoy_the_experience_in_a_second)
            }
            loadingDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            loadingDialog?.window?.let {
                com.applovin.mediation.adapters.a_2.t(it, Color.TRANSPARENT)
            }

            // Only show if the activity is alive and is MainActivity
            if (!activity.isDestroyed && !activity.isFinishing && activity is MainActivity) {
                loadingDialog?.show()
            }
        }
    }
}
