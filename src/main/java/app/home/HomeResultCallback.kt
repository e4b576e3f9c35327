/*
 * Forwards activity results into HomeFragment, with kind naming how the untyped result is read.
 * Kind 0 is a single picked image, 1 a camera capture flag, 2 a list of Uris, 3 a possibly
 * multi-item result Intent, and anything else a camera permission answer. Each kind must be paired
 * with the launcher that yields that result type, or the cast throws.
 */
package app.home

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import result.ResultCallback
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment

class HomeResultCallback(
    private val fragment: HomeFragment,private val kind: Int
) : ResultCallback {

    override fun onResult(result: Any?) {
        when(kind){
            0->{
                result as ActivityResult
                // A null Intent or a null Uri means the fragment is not called.
                result.data?.data?.let {
                    fragment.handleSingleImage(
                        it
                    )
                }
            } 1->{
                result as Boolean
                if (result) {
                    val uri = fragment.imageUri
                    uri?.let { fragment.handleSingleImage(it) }
                } else {
                    Log.d("HomeFragment", "image not captured")
                }
            } 2->{
                val uris = result as List<Uri>?
                uris?.let { fragment.handlePickedImages(it) }
            } 3->{
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data ?: return
                    val uris = mutableListOf<Uri>()
                    // Each clip item's Uri is added in order and null ones are skipped. With no
                    // clip data, the single data Uri is used, and an empty list can still reach
                    // handlePickedImages.
                    if (intent.clipData != null) {
                        for (i in 0 until intent.clipData!!.itemCount) {
                            intent.clipData!!.getItemAt(i)?.uri?.let { uris.add(it) }
                        }
                    } else {
                        intent.data?.let { uris.add(it) }
                    }
                    fragment.handlePickedImages(uris)
                }
            } else->{
                // A detached fragment has no activity, so the answer is dropped and no event is
                // logged.
                fragment.activity?.let {
                    if (result as Boolean) {
                        if (it is MainActivity) it.logAnalyticsEvent("camera_allow_click", true)
                        fragment.onCameraPermissionResult(result)
                    } else {
                        if (it is MainActivity) it.logAnalyticsEvent(
                            "camera_dont_allow_click", true
                        )
                        fragment.showPermissionDialog(it, true) { }
                    }
                }
            }
        }

    }
}
