package app.splash

import app.bitmap.AppContextHolder
import app.util.isNetworkAvailable
import app.util.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The splash's start-up work off the main thread: it checks the network, then starts the splash ads
 * on the main thread (the native ad only when online).
 */
class SplashStartupCoroutine(val holder: AppContextHolder, val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val online = holder.context.isNetworkAvailable()
        logValue("startup: online $online", "SplashFragment")
        withContext(Dispatchers.Main) {
            if (fragment.view != null) {
                fragment.adsInitialization(online)
            }
        }
    }
}
