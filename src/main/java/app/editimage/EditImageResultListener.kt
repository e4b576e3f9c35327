/*
 * Handles the results of three activity launches for the image-editing fragment, and kind decides
 * how the untyped result is read. Kind 0 expects a picked-image intent, kind 1 a capture-success
 * flag, and any other kind a camera-permission flag. Both image paths end in LoadBitmapAction on
 * the IO dispatcher.
 */
package app.editimage

import androidx.activity.result.ActivityResultCallback
import android.util.Log
import androidx.activity.result.ActivityResult
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditImageResultListener(
    val fragment: EditImageFragment,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // The cast in each branch must match kind, or a ClassCastException is thrown.
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                val intent = activityResult.data
                // A cancelled pick gives no intent or no Uri and is silently ignored.
                if (intent != null) {
                    val uri = intent.data
                    if (uri != null) {
                        val activity = fragment.activity
                        if (activity != null && activity is MainActivity) {
                            activity.logAnalyticsEvent("select_image", true)
                        }
                        // Loading runs in a fresh IO scope, so this callback returns at once.
                        CoroutineScope(Dispatchers.IO).launch { LoadBitmapAction(fragment, uri)() }
                    }
                }
            }
            1 -> {
                val success = result as Boolean
                val frag = fragment
                if (success) {
                    // The camera result carries only a flag, so the Uri comes from the fragment.
                    val uri = frag.cameraImageUri
                    if (uri != null) {
                        CoroutineScope(Dispatchers.IO).launch { LoadBitmapAction(frag, uri)() }
                    }
                } else {
                    Log.d("EditImageFragment", "image not captured")
                }
            }
            else -> {
                val granted = result as Boolean?
                val activity = fragment
                val act = activity.activity
                // Without an attached activity the permission result is dropped.
                if (act != null) {
                    if (granted!!) {
                        if (act is MainActivity) {
                            act.logAnalyticsEvent("camera_allow_click", true)
                        }
                        activity.selectFromCamera(granted)
                    } else {
                        if (act is MainActivity) {
                            act.logAnalyticsEvent("camera_dont_allow_click", true)
                        }
                        activity.showPermissionDialog(act, true, IgnoreBooleanCallback)
                    }
                }
            }
        }
    }
}
