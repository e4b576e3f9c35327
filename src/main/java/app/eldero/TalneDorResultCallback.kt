/*
 * Handles three activity results for TalneDorResultFragment, chosen by variant. 0 is a picked
 * image delivered as an ActivityResult, 1 is a camera capture reported as a Boolean, and any other
 * value is a camera permission answer. Picked and captured images both go to loadBitmap in a new
 * coroutine scope built from U_2.b plus the fragment's coroutineScope.
 */
package app.eldero

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import app.editimage.IgnoreBooleanCallback
import app.logging.AppLog

import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import coroutine.context.U_2

class TalneDorResultCallback(
    @JvmField val fragment: TalneDorResultFragment,
    @JvmField val variant: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (variant) {
            0 -> {
                val activityResult = result as ActivityResult
                val intent = activityResult.data
                // A result without an intent, or an intent without a data URI, is dropped without
                // logging.
                if (intent != null) {
                    val data = intent.data
                    if (data != null) {
                        val activity = fragment.activity
                        if (activity != null && activity is MainActivity) {
                            activity.logAnalyticsEvent("select_image", true)
                        }
                        CoroutineScope(U_2.b.plus(fragment.coroutineScope))
                            .launch { loadBitmap(fragment, data) }
                    }
                }
            }
            1 -> {
                val captured = result as Boolean
                if (captured) {
                    // The photo is read back from the URI kept in the view model, not from the
                    // result, and a null URI ends the handling silently.
                    val uri = fragment.viewModel.cameraImageUri
                    if (uri != null) {
                        CoroutineScope(U_2.b.plus(fragment.coroutineScope))
                            .launch { loadBitmap(fragment, uri) }
                    }
                } else {
                    AppLog.log("image not captured", fragment.logTag)
                }
            }
            else -> {
                val granted = result as Boolean?
                val activity = fragment.activity
                // While the fragment is detached, the answer is ignored. Otherwise a grant goes to
                // handleCameraResult with true, and a refusal opens the permission dialog.
                if (activity != null) {
                    if (granted!!) {
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("camera_allow_click", true)
                        }
                        fragment.handleCameraResult(granted)
                    } else {
                        if (activity is MainActivity) {
                            activity.logAnalyticsEvent("camera_dont_allow_click", true)
                        }
                        fragment.showPermissionDialog(activity, true, IgnoreBooleanCallback)
                    }
                }
            }
        }
    }
}
