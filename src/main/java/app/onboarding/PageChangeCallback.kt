package app.onboarding

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment

/**
 * Follows the onboarding pager: it logs each page shown as a screen view of the host.
 */
class PageChangeCallback(val fragment: AnimationFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        Log.d("AnimationFragment", "onboarding page ${position + 1}")
        (fragment.activity as? com.gardevex.aiphotoenhancer.ui.activities.MainActivity)
            ?.logScreenView("onboarding_page_${position + 1}")
    }
}
