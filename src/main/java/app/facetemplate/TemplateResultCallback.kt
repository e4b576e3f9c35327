/*
 * Acts as an activity-result callback for FaceTemplateCategoryFragment, with the kind fixed at
 * construction deciding how the result is read. Kind 0 takes the Boolean result of a camera
 * capture, kind 1 takes an ActivityResult from an image picker, and any other kind takes a
 * permission-grant Boolean. Every successful path ends with the fragment receiving a selected
 * image Uri or opening the camera. A denied permission instead shows the fragment's permission
 * dialog.
 */
package app.facetemplate

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment

class TemplateResultCallback(
    private val fragment: FaceTemplateCategoryFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                // True means the capture succeeded, so the image is read from the Uri the fragment
                // prepared in cameraImageUri. A null cameraImageUri is ignored without any
                // message.
                if (obj as Boolean) {
                    fragment.cameraImageUri?.let { uri -> fragment.setSelectedImage(uri) }
                } else Log.d("HomeFragment", "image not captured")
            }
            1 -> {
                val result = obj as ActivityResult
                // A cancelled pick carries no data Uri, and in that case nothing happens, not even
                // a log line.
                result.data?.data?.let { uri ->
                    fragment.activity?.let { activity ->
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("select_image", true)
                            activity.logAnalyticsEvent("face_swap_image_click", true)
                        }
                    }
                    // The image is set even when the fragment is detached; only the analytics
                    // events depend on the activity.
                    fragment.setSelectedImage(uri)
                }
            }
            else -> {
                // The non-null assertion below throws on a null result, but it is evaluated only
                // while the fragment has an activity.
                val isGranted = obj as Boolean?
                fragment.activity?.let { activity ->
                    if (isGranted!!) {
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("camera_allow_click", true)
                        }
                        fragment.selectFromCamera(isGranted)
                    } else {
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("camera_dont_allow_click", true)
                        }
                        // The dialog's own Boolean result is discarded through the shared no-op
                        // callback.
                        fragment.showPermissionDialog(activity, true, IgnoreBooleanResult.INSTANCE)
                    }
                }
            }
        }
    }
}
