package app.splash

import app.util.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs once the splash progress is full: after a short pause that shows the full bar, the splash
 * navigates ahead by its first-launch rules.
 */
class SplashFinishCoroutine(val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        logValue("finish: navigateAhead", "SplashFragment")
        fragment.navigateAhead(false)
    }
}
