package app.galberio.callbacks

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment

/**
 * Image source choice: kind 0 picks the camera, any other kind the gallery.
 * Logs the click, dismisses the dialog and passes the source (0 or 1) to the fragment.
 */
internal class TemplateSourceClickAction(
    private val activity: FragmentActivity?,
    private val fragment: TemplateSelectionFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The type check also covers a null activity. Logging is skipped, but the dialog
                // is still dismissed and the source still passed on.
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("camera_click", true)
                    activity.logAnalyticsEvent("face_swap_camera_click", true)
                }
                // The dialog is dismissed before the source is handed over.
                fragment.errorDialog.dismiss()
                // Source 0 means camera.
                fragment.onImageSourceSelected(0)
            }

            else -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("gallery_click", true)
                    activity.logAnalyticsEvent("face_swap_gallery_click", true)
                }
                fragment.errorDialog.dismiss()
                // Source 1 means gallery.
                fragment.onImageSourceSelected(1)
            }
        }
    }
}
