/*
 * Runs when the user picks a photo source for the face template flow: source 0 means camera and
 * any other value means gallery. Each path records two analytics events when the host is a
 * MainActivity, dismisses the fragment's progress dialog and then asks the fragment to request the
 * image from that source. The return value is always Unit, typed as Any to satisfy Function0.
 */
package app.facetemplate

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment

class TemplateSourceClickAction(
    private val hostActivity: FragmentActivity,
    private val fragment: FaceTemplateCategoryFragment,
    private val source: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (source) {
            0 -> {
                // Analytics events are sent only when the host is a MainActivity; other
                // FragmentActivity hosts skip them silently.
                hostActivity.let { activity ->
                    if (activity is MainActivity) {
                        activity.logAnalyticsEvent("camera_click", true)
                        activity.logAnalyticsEvent("face_swap_camera_click", true)
                    }
                }
                // The dialog is dismissed before the source request starts, so it does not stay
                // over the camera or picker.
                fragment.progressDialog.dismiss()
                FaceTemplateCategoryFragment.requestImageSource(fragment, 0)
            }
            else -> {
                hostActivity.let { activity ->
                    if (activity is MainActivity) {
                        activity.logAnalyticsEvent("gallery_click", true)
                        activity.logAnalyticsEvent("face_swap_gallery_click", true)
                    }
                }
                // This branch mirrors the camera branch but passes 1 to requestImageSource.
                fragment.progressDialog.dismiss()
                FaceTemplateCategoryFragment.requestImageSource(fragment, 1)
            }
        }
        return Unit
    }
}
