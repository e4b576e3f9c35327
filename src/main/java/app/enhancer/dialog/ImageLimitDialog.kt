/*
 * Shows a cancelable free-limit dialog and reports the outcome through onProceed or onCancel. The
 * OK button sets imageLimitReached to true before dismissing. The dismiss listener reads that flag
 * and resets it to pick the callback, so a dismissal without OK, such as a back press, ends in
 * onCancel. The dialog lives in a Ref.ObjectRef shared by the button action and the listener, and
 * the listener nulls it on dismiss.
 */
package app.enhancer.dialog

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoadingDialog
import app.ui.util.DebouncedClickListener
import views.ViewFinder
import com.gardevex.aiphotoenhancer.R
import kotlin.jvm.internal.Ref

object ImageLimitDialog {
    /**
     * Set only by ProceedDismissAction; ProceedDismissListener clears it right before running
     * onProceed.
     */
    var imageLimitReached = false

    fun show(activity: FragmentActivity, context: Context, onProceed: () -> Unit, onCancel: () -> Unit) {
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            val dialog = Ref.ObjectRef<LoadingDialog?>()
            dialog.element = LoadingDialog(context)
            // Inflate the limit layout and make sure all of its required child views exist
            val inflateRoot = activity.layoutInflater.inflate(2131493096, null, false)
            // Gives the first required child ID not found in the inflated view, or 0 when all are
            // present.
            val missingId = when {
                (ViewFinder.findChildViewById(2131296651, inflateRoot) as TextView?) == null -> 2131296651
                (ViewFinder.findChildViewById(2131296737, inflateRoot) as TextView?) == null -> 2131296737
                (ViewFinder.findChildViewById(2131296836, inflateRoot) as ImageView?) == null -> 2131296836
                (ViewFinder.findChildViewById(2131296837, inflateRoot) as TextView?) == null -> 2131296837
                (ViewFinder.findChildViewById(2131296998, inflateRoot) as RecyclerView?) == null -> 2131296998
                else -> 0
            }
            // Throws instead of building a dialog when a required child view is missing.
            if (missingId != 0) {
                throw NullPointerException("Missing required view with ID: " + inflateRoot.resources.getResourceName(missingId))
            }
            dialog.element?.setContentView(inflateRoot as ConstraintLayout)
            dialog.element?.setContentView(R.layout.image_free_limit_dialog)
            dialog.element?.setCancelable(true)

            val okButton = dialog.element?.findViewById<TextView>(R.id.ok_button)
            okButton?.setOnClickListener(DebouncedClickListener(600L, ProceedDismissAction(dialog, activity)))

            dialog.element?.setOnDismissListener(ProceedDismissListener(dialog, onProceed, onCancel))

            dialog.element?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
            dialog.element?.window?.let { com.applovin.mediation.adapters.a_2.t(it, 0) }

            // Checked again because the activity may have started finishing while the dialog was
            // being built.
            if (activity.isDestroyed.not() && activity.isFinishing.not()) {
                dialog.element?.show()
            }
        }
    }
}
