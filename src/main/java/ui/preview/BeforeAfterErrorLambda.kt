/*
 * Handles a failed before/after display by logging an analytics event through the hosting
 * MainActivity when the fragment is attached, writing a debug log line, and then showing a
 * localized error toast.
 */
package ui.preview

import android.util.Log
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

class BeforeAfterErrorLambda(private val fragment: ColorizeResultFragment, private val slider: BeforeAfterSlider, private val kind: Int) : () -> Unit? {

    override fun invoke(): Unit? {
        fragment.activity?.let {
            (it as MainActivity).logAnalyticsEvent(
                "before_after_not_displayed_successfully",
                true
            )
        }
        Log.d("ColorizeResultFragment", "BeforeAfter Not Displayed")
        // This yields null, and no toast appears, when the slider has no context.
        return slider.context?.getString(R.string.something_went_wrong_please_try_again_later)
            ?.let { fragment.showToast(it) }
    }
}
