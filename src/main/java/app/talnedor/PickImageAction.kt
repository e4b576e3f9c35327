/*
 * Handles a choice in the edit screen's image-source dialog. It logs two analytics events when the
 * activity is MainActivity, dismisses the dialog, and then passes the chosen source to
 * `onImageSourceChosen`.
 */
package app.talnedor

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment

class PickImageAction(
    private val activity: FragmentActivity,
    private val fragment: TalneDorEditFragment,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 means camera. Every other branch value is treated as the gallery.
        when (branch) {
            0 -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("camera_click", true)
                    activity.logAnalyticsEvent("bg_remover_camera_click", true)
                }
                // The dialog is dismissed before the source is chosen, so it is already closed
                // when `onImageSourceChosen` runs.
                fragment.getCameraDialog().dismiss()
                // 0 selects the camera as image source
                fragment.onImageSourceChosen(0)
            }

            else -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("gallery_click", true)
                    activity.logAnalyticsEvent("bg_remover_gallery_click", true)
                }
                fragment.getCameraDialog().dismiss()
                // 1 selects the gallery as image source
                fragment.onImageSourceChosen(1)
            }
        }
    }
}
