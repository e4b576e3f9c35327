/*
 * Shows one non-cancelable dialog over the photo being processed and holds it in dialog until it
 * is dismissed. The cancel button runs onCancel and then dismisses, and the dismiss listener
 * clears dialog and runs onDismiss.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.R

/**
 * The edit screen's progress dialog while a photo is enhanced or colorized: the photo, a message
 * and a cancel button. One at a time; dialog is the one showing.
 */
object ProcessingDialog {
    @JvmStatic
    var dialog: Dialog? = null

    @JvmStatic
    fun show(
        activity: FragmentActivity,
        context: Context,
        bitmap: Bitmap,
        onCancel: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // A call while the activity is going away or another dialog is held returns at once, and
        // neither callback ever runs for it.
        if (activity.isFinishing || activity.isDestroyed || dialog != null) return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_processing, null, false)
        view.findViewById<ImageView>(R.id.processingImage)!!.setImageBitmap(bitmap)
        val shown = Dialog(context)
        shown.setContentView(view)
        // Back and outside taps do nothing, so the cancel button is the only way out.
        shown.setCancelable(false)
        view.findViewById<TextView>(R.id.processingCancel)!!.setOnClickListener {
            onCancel()
            shown.dismiss()
        }
        shown.setOnDismissListener {
            // The identity check keeps a late dismiss of an older dialog from clearing a newer
            // one.
            if (dialog === shown) dialog = null
            onDismiss()
        }
        shown.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        shown.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog = shown
        shown.show()
    }
}
