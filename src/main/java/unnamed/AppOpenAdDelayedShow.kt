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

        // The flag is checked again after the wait because it can change during the 150 ms.
        if (ApiResponseCache.adGuard) return

        manager.appOpenAd?.showAd()
    }
}
