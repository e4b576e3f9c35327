/*
 * Reports a failed before/after display when it is called with no arguments. It logs an analytics
 * event through the hosting MainActivity, writes a debug line and shows the loading_failed toast.
 * It returns whatever showToast returns, or null when the slider has no context.
 */
package ui.preview

import android.util.Log
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment

private const val TAG = "PreviewFragment"

class BeforeAfterFailedCallback(val fragment: PreviewFragment, val slider: BeforeAfterSlider, val caseIndex :Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Index 0 and every other index run the same steps, so caseIndex has no effect on the
        // outcome.
        when(caseIndex){
            0->{
                val activity = fragment.activity
                // The activity is null once the fragment is detached; then the analytics event is
                // skipped, but the log line and the toast still run.
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent(
                        "before_after_not_displayed_successfully",
                        true
                    )
                }
                Log.d(TAG, "BeforeAfter Not Displayed")
                // With a null slider context the string lookup and the toast are both skipped, and
                // invoke returns null.
                return slider.context?.getString(R.string.loading_failed)?.let {
                    fragment.showToast(
                        it
                    )
                }
            }
            else->{
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).logAnalyticsEvent(
                        "before_after_not_displayed_successfully",
                        true
                    )
                }
                Log.d(TAG, "BeforeAfter Not Displayed")
                return slider.context?.getString(R.string.loading_failed)?.let {
                    fragment.showToast(
                        it
                    )
                }
            }
        }
    }
}
