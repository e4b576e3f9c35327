/*
 * Forwards the limit-dialog call unchanged to ImageLimitDialog.show, passing the activity, context
 * and both callbacks in order.
 */
package dialogs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.enhancer.dialog.ImageLimitDialog

/** Home's name for the image-limit dialog (app.enhancer.dialog.ImageLimitDialog). */
object DialogUtils {
    fun showLimitDialog(activity: FragmentActivity, context: Context, onProceed: () -> Unit, onCancel: () -> Unit) =
        ImageLimitDialog.show(activity, context, onProceed, onCancel)
}
