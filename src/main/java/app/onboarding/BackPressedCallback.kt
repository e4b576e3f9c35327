package app.onboarding

import android.util.Log
import androidx.activity.OnBackPressedCallback

/**
 * Back on the onboarding pager (kind 0) is consumed: the tour goes on only with its own buttons.
 */
class BackPressedCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        Log.d("AnimationFragment", "back pressed on onboarding ($kind)")
    }
}
