/*
 * Handles one untyped callback value for a FaceTemplateCategoryFragment, with the kind fixed at
 * construction choosing what happens. Kinds 0 to 2 log a logging-API success, a failure or a
 * cancelled request, and report an analytics event through the host MainActivity. Kind 3 and any
 * other kind read the value as a Boolean and either open the camera or request storage
 * permissions. Each branch casts the value directly, so the runtime type passed in must match the
 * kind.
 */
package app.facetemplate

import android.util.Log
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment

class TemplateLoggingCallback(
    private val fragment: FaceTemplateCategoryFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 callback receives anything other
                // than a Logging.
                val logging = obj as Logging
                Log.d("TemplateSelectionFragment", "Success Logging \n" + logging)
                // The analytics event is sent only while the fragment is attached, and the cast
                // assumes the host activity is a MainActivity.
                fragment.activity?.let { activity ->
                    (activity as MainActivity).logAnalyticsEvent("face_temp_specific_logging_api_success", true)
                }
            }
            1 -> {
                val str = obj as String
                Log.d("TemplateSelectionFragment", "Error Logging \n" + str)
                fragment.activity?.let { activity ->
                    (activity as MainActivity).logAnalyticsEvent("face_temp_specific_logging_api_fail", true)
                }
            }
            2 -> {
                val str2 = obj as String
                Log.d("FaceTemplateCategoryFragment", "Api request cancelled: \n" + str2)
                fragment.activity?.let { activity ->
                    (activity as MainActivity).logAnalyticsEvent("face_swap_api_cancel", true)
                }
                // The toast is skipped when the fragment has no context.
                fragment.context?.getString(R.string.request_cancelled)?.let { string -> fragment.showToast(string) }
            }
            // A false value does nothing, and a null value throws when it is cast.
            3 -> if (obj as Boolean) {
                fragment.selectFromCamera(obj)
            }
            else -> if (obj as Boolean) {
                fragment.requestStoragePermissions(true)
            }
        }
    }
}
