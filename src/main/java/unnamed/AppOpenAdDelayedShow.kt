package unnamed

import app.bitmap.ApiResponseCache
import kotlinx.coroutines.delay

class AppOpenAdDelayedShow(private val manager: AppOpenAdManager) {

    /**
     * Waits briefly, then shows the app open ad unless showing is blocked.
     */
    suspend fun run() {
        // Wait 150 ms before showing.
        delay(150L)

        // The flag is checked again after the wait because it can change during the 150 ms. A
        // show dropped here never displays, so no ad callback would clear the showing flag.
        if (ApiResponseCache.adGuard) { ApiResponseCache.adShowing = false; return }

        manager.appOpenAd?.showAd()
    }
}
