/*
 * Handles a camera or gallery pick on the edit screen: event 0 is camera and any other value is
 * gallery. Each path logs a click event only when the host is MainActivity, closes the exit
 * dialog, and passes 0 or 1 to EditImageFragment.onImageSourceSelected.
 */
package app.editimage

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment

/** Image-source actions for the edit screen (camera / gallery). */
class EditImageSourceAction(
    val activity: FragmentActivity,
    val fragment: EditImageFragment,
    val event: Int
) : () -> Unit {

    override fun invoke() {
        when (event) {
            0 -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("camera_click", true)
                }
                // With no exit dialog the safe call skips dismissal, but the source is still
                // selected.
                fragment.exitDialog?.dismiss()
                EditImageFragment.onImageSourceSelected(fragment, 0)
            }

            else -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("gallery_click", true)
                }
                fragment.exitDialog?.dismiss()
                EditImageFragment.onImageSourceSelected(fragment, 1)
            }
        }
    }
}
