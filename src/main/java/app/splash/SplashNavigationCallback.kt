package app.splash

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment

/**
 * After the interstitial shown on a later launch: [kind] 0 goes to the main screen (third run),
 * 1 to home (later runs). It acts at the first result other than 0.
 */
class SplashNavigationCallback(val fragment: SplashFragment, val activity: FragmentActivity, val kind: Int) : (Any?) -> Unit {
    private var done = false

    override fun invoke(value: Any?) {
        if (value == 0 || done) return
        done = true
        if (kind == 0) fragment.navigateToMain() else fragment.navigateToHome()
    }
}
