/*
 * Routes three kinds of activity result back into TemplateSelectionFragment, chosen by the kind
 * fixed at construction: a camera capture flag, a gallery ActivityResult and a camera permission
 * flag. A captured or picked image is logged to analytics through MainActivity and then handed as
 * a Uri to the fragment's copyImageFromUri. A granted permission goes on to
 * onCameraPermissionResult, while a denied one opens the fragment's permission dialog. The result
 * object is cast to the type each kind expects, so every instance must be registered with a
 * contract that delivers that type.
 */
package app.galberio.callbacks

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment

class TemplateResultCallback(
    private val fragment: TemplateSelectionFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (this.kind) {
            0 -> {
                // The Boolean only reports whether capture succeeded; the image itself is read
                // from the fragment's cameraImageUri, which must be set before the camera is
                // launched, and nothing happens when it is null.
                if (result as Boolean) {
                    val uri = this.fragment.cameraImageUri
                    if (uri != null) {
                        val activity = this.fragment.getActivity()
                        if (activity != null) {
                            (activity as MainActivity).logAnalyticsEvent(
                                "custom_upload_image_camera",
                                true
                            )
                        }
                        // The copy runs even when no activity is attached; only the analytics
                        // event depends on it.
                        this.fragment.copyImageFromUri(uri)
                    }
                } else {
                    Log.d("TemplateSelectionFragment", "image not captured")
                }
            }

            1 -> {
                val activityResult = result as ActivityResult
                val data = activityResult.data
                if (data != null) {
                    // A missing intent or data Uri ends the callback without copying or logging
                    // anything.
                    val uri = data.getData()
                    if (uri != null) {
                        val activity = this.fragment.getActivity()
                        if (activity != null && (activity is MainActivity)) {
                            activity.logAnalyticsEvent("custom_upload_image_gallery", true)
                            activity.logAnalyticsEvent("select_image", true)
                            activity.logAnalyticsEvent("face_swap_image_click", true)
                        }
                        this.fragment.copyImageFromUri(uri)
                    }
                }
            }

            else -> {
                // Any kind other than 0 and 1 reads a permission flag; with no attached activity,
                // neither outcome is acted on.
                val granted = result as Boolean
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    if (granted) {
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("camera_allow_click", true)
                        }
                        this.fragment.onCameraPermissionResult(granted)
                    } else {
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("camera_dont_allow_click", true)
                        }
                        this.fragment.showPermissionDialog(
                            activity,
                            true,
                            NoOpBooleanCallback
                        )
                    }
                }
            }
        }
    }
}
