/*
 * Receives activity results for the face-swap screen, and the mode decides how the output is read.
 * Mode 0 takes a Boolean camera capture result, mode 1 an ActivityResult from a gallery pick, and
 * any other mode a Boolean permission answer. For images, the URI content is copied to a file with
 * copyUriToFile. If a path comes back, the loading dialog is shown and a detect task runs in the
 * view lifecycle scope: the primary task for captures, the secondary task for gallery picks. The
 * output is cast without checks, so each callback must be registered with a contract whose result
 * type matches its mode.
 */
package app.galberio

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.bitmap.copyUriToFile
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import kotlinx.coroutines.launch
import java.io.File

class GalbeRioResultCallback(
    private val fragment: GalbeRioFragment,
    private val mode: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(output: Any?) {
        when (mode) {
            0 -> {
                // Camera capture result
                val result = output as Boolean
                if(result){
                    // cameraImageUri must have been set before the capture was launched; if it is
                    // null, a successful capture does nothing.
                    fragment.cameraImageUri?.let{uri ->
                        fragment.activity?.let {
                            (it as MainActivity).logAnalyticsEvent("upload_face_to_swap_general", true)
                        }
                        fragment.context?.let { context ->
                            val realPath = copyUriToFile(context, uri)
                            Log.d("GalbeRioFragment", "image selected---------------------> 2: $realPath ")
                            // If the copy returns no path, no loading dialog is shown and no
                            // detection runs.
                            realPath?.let {
                                fragment.showLoadingDialog()
                                // The view lifecycle scope cancels the task when the fragment's
                                // view is destroyed; the copied path is passed twice.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    GalbeRioPrimaryDetectTask(it, fragment, it, uri).run()
                                }
                            }
                        }
                    }
                }else{
                    Log.d("HomeFragment", "image not captured")
                }
            }
            1 -> {
                // Gallery pick result
                val result = output as ActivityResult
                val data: Intent? = result.data
                // A cancelled pick carries no data URI, so the whole branch is skipped.
                data?.data?.let { uri ->
                    (fragment.activity as? MainActivity)?.logAnalyticsEvent("select_image", true)
                    (fragment.activity as? MainActivity)?.logAnalyticsEvent("upload_face_to_swap_general", true)
                    (fragment.activity as? MainActivity)?.logAnalyticsEvent("face_swap_image_click", true)
                    // A URI without a path is skipped here, even though the copy below reads from
                    // the URI itself.
                    uri.path?.let {
                        File(it)
                        fragment.context?.let { context ->
                            val realPath = copyUriToFile(context, uri)
                            Log.d("GalbeRioFragment", "image selected---------------------> 2: $realPath ")
                            realPath?.let {
                                fragment.showLoadingDialog()
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    GalbeRioSecondaryDetectTask(it, fragment, it, uri).run()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Camera permission result
                val isGranted = output as Boolean
                fragment.activity?.let {
                    if (isGranted) {
                        (fragment.activity as? MainActivity)?.logAnalyticsEvent("camera_allow_click", true)
                        // A granted permission is passed on to the fragment's camera handling.
                        fragment.onCameraResult(isGranted)
                    } else {
                        if (fragment.activity is MainActivity) {
                            (fragment.activity as MainActivity).logAnalyticsEvent("camera_dont_allow_click", true)
                        }
                        // A denial shows the permission dialog with the flag set to true and an
                        // empty follow-up action.
                        fragment.showPermissionDialog(it, true) {}
                    }
                }
            }
        }
    }
}
