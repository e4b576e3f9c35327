/*
 * Handles a camera or gallery pick from GalbeRioFragment's image-source dialog: event 0 is camera
 * and every other value is gallery. Under MainActivity each path logs two analytics events, the
 * generic click and its face-swap variant, then the dialog is dismissed and launchImageSource
 * receives 0 or 1.
 */
package app.galberio

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

/** Image-source actions (camera / gallery). */
class GalbeRioSourceAction(
    val event: Int,
    val activity: FragmentActivity,
    val fragment: GalbeRioFragment
) : () -> Unit {

    override fun invoke() {
        when (event) {
            0 -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("camera_click", true)
                    activity.logAnalyticsEvent("face_swap_camera_click", true)
                }
                fragment.imageSourceDialog.dismiss()
                fragment.launchImageSource(0)
            }

            else -> {
                if (activity is MainActivity) {
                    activity.logAnalyticsEvent("gallery_click", true)
                    activity.logAnalyticsEvent("face_swap_gallery_click", true)
                }
                fragment.imageSourceDialog.dismiss()
                fragment.launchImageSource(1)
            }
        }
    }
}
