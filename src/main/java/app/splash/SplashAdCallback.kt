package app.splash

import android.content.Context
import android.view.View
import app.util.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment

/**
 * The splash's ad callbacks; [kind] picks one:
 * 0 the interstitial load result (loaded: the bar is finished early),
 * 1 the native ad load (shown in the native container when loaded),
 * 2, 3, 4 and 6 the end of the interstitial shown before leaving the splash (onboarding, main,
 * main, premium screen),
 * 5 the app state observed on App.stateLiveData (ready: the bar is finished early).
 * The interstitial reports 0 when no ad was shown yet and 1 or 2 once it is over, so the splash
 * goes on at the first result other than 0.
 */
class SplashAdCallback(val fragment: SplashFragment, val kind: Int) : (Any?) -> Unit {
    private var done = false

    override fun invoke(value: Any?) {
        logValue("splash ad callback $kind: $value", "SplashFragment_ad")
        when (kind) {
            0 -> if (value == 1 || value == true) fragment.finishProgress()
            1 -> if (value != null && fragment.view != null) {
                fragment.binding.nativeLayout.nativeContainerMain.visibility = View.VISIBLE
            }
            5 -> if (value == true) fragment.finishProgress()
            else -> {
                if (value == 0 || done) return
                done = true
                when (kind) {
                    2 -> {
                        markInterstitialShown()
                        fragment.navigateToOnboarding()
                    }
                    3, 4 -> fragment.navigateToMain()
                    else -> {
                        markInterstitialShown()
                        fragment.navigateToPremium()
                    }
                }
            }
        }
    }

    private fun markInterstitialShown() {
        fragment.context?.getSharedPreferences("app_data", Context.MODE_PRIVATE)?.edit()
            ?.putBoolean("SPLASH_INTERSTITIAL_FIRST_SHOWN", true)?.apply()
    }
}

/** The observer callback FunctionObserver takes for the splash: the same class. */
typealias SplashFragmentCallback = SplashAdCallback
