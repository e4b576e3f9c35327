/*
 * Handles results for TemplateSelectionFragment as a single function whose behaviour depends on
 * the kind given at construction: logging-API success and failure, a cancelled request, the
 * face-detection outcome and a camera permission flag. The first three mainly write to the log and
 * record analytics through MainActivity. The face-detection branch closes the loading dialog and
 * then either navigates onward or shows the no-face dialog. Each result must have the type its
 * kind casts to: Logging, String or Boolean.
 */
package app.galberio.callbacks

import android.util.Log
import app.bitmap.logValue
import app.databinding.ImageCardBinding
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.retrofit.logging.model.Logging
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment

class TemplateResultHandler(
    private val fragment: TemplateSelectionFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (this.kind) {
            0 -> {
                val resultData = result as Logging
                Log.d(
                    "TemplateSelectionFragment",
                    "Success Logging \n" +
                            resultData
                )
                val activity = this.fragment.getActivity()
                // The host activity is expected to be MainActivity; the unchecked cast throws for
                // any other activity.
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent(
                        "face_swap_template_logging_api_success",
                        true
                    )
                }
            }

            1 -> {
                val error = result as String
                Log.d(
                    "TemplateSelectionFragment",
                    "Error Logging \n" +
                            error
                )
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent(
                        "face_swap_template_logging_api_fail",
                        true
                    )
                }
            }

            2 -> {
                val error = result as String
                Log.d(
                    "TemplateSelectionFragment",
                    "Api request cancelled: \n" +
                            error
                )
                val activity = this.fragment.getActivity()
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent(
                        "face_swap_api_cancel",
                        true
                    )
                }
                val context = this.fragment.getContext()
                if (context != null) {
                    // The toast text comes from a string resource rather than from the error text,
                    // which only goes to the log.
                    val string = context.getString(2131951967)
                    if (string != null) {
                        this.fragment.showToast(string)
                    }
                }
            }

            3 -> {
                val output = result as Boolean
                // The loading dialog is closed first in both outcomes, so it does not stay on
                // screen behind the navigation or the no-face dialog.
                if (this.fragment.loadingDialog != null && this.fragment.loadingDialog
                        .isShowing()
                ) {
                    this.fragment.loadingDialog.dismiss()
                }
                if (output) {
                    logValue("Face Detected", "TemplateSelectionFragment")
                    // Navigation happens only for a positive result and leaves galbeRioParams
                    // untouched.
                    BaseFragment.navigateTo(
                        this.fragment,
                        2131296390,
                        2131296845
                    )
                } else {
                    logValue("Face Not Detected", "TemplateSelectionFragment")
                    // galbeRioParams is cleared whenever no face is found.
                    this.fragment.viewModel.galbeRioParams = null
                    val activity = this.fragment.getActivity()
                    if (activity != null) {
                        // The adLoader dialog is reused as the no-face dialog, and its content is
                        // set to noFaceBinding's root each time this branch runs.
                        val dialog = this.fragment.adLoader
                        val imageCardBinding = this.fragment.noFaceBinding
                        dialog.setContentView(imageCardBinding.root)
                        this.fragment.adLoader.setCancelable(false)
                        val window = this.fragment.adLoader.getWindow()
                        if (window != null) {
                            // A width of MATCH_PARENT (-1) and a height of WRAP_CONTENT (-2) let
                            // the dialog span the screen width while fitting its content.
                            window.setLayout(-1, -2)
                        }
                        val window2 = this.fragment.adLoader.getWindow()
                        if (window2 != null) {
                            com.applovin.mediation.adapters.a_2.t(window2, 0)
                        }
                        val binding = imageCardBinding
                        // Both the image and the caption close the dialog; because it is not
                        // cancelable, back presses and outside touches do not close it.
                        binding.image.setOnClickListener(
                            DismissDialogClickListener(
                                this.fragment,
                                0
                            )
                        )
                        binding.caption.setOnClickListener(
                            DismissDialogClickListener(
                                this.fragment,
                                1
                            )
                        )
                        // The dialog is shown only while the activity is neither finishing nor
                        // destroyed and is a MainActivity; otherwise it is prepared but not shown.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            if (activity is MainActivity) {
                                this.fragment.adLoader.show()
                            }
                        }
                    }
                }
            }

            else -> {
                // A denied permission is ignored here; only a grant reaches
                // onCameraPermissionResult.
                val isGranted = result as Boolean
                if (isGranted) {
                    this.fragment.onCameraPermissionResult(isGranted)
                }
            }
        }
    }
}
