package app.bitmap

import app.config.AppConfig
import app.util.PremiumOfferManager

/** Values kept between a server call and the screens and failure logs that follow it. */
object ApiResponseCache {
    /** The text of the last server response, sent with a failure log and then cleared. */
    @JvmField var lastResponse: String? = null

    @JvmField var apiKey: String = ""
    @JvmField var authorization: String = ""
    @JvmField var requestKey: String = ""
    @JvmField var storageName: String = ""

    /** Background templates' files are paths under the enhance server. */
    val baseUrl: String get() = AppConfig.baseUrl

    // Shell and ad state the screens share
    /** The kind of screen shown (1 home, 2 result, 3 colorize), set on each destination change. */
    @JvmField var screenType: Int = 0
    /** The before/after slider's name for it. */
    var mode: Int
        get() = screenType
        set(value) { screenType = value }
    /** True while an app-open ad is showing, or about to show. */
    @JvmField var appOpenShowing: Boolean = false
    @JvmField var adShowing: Boolean = false
    @JvmField var pendingAppOpen: Boolean = false
    /** Blocks the app-open ad while another full-screen ad is up. */
    @JvmField var adGuard: Boolean = false
    var isAdShowing: Boolean
        get() = adShowing
        set(value) { adShowing = value }

    // The offers' timing under the names the 50 % offer reads (PremiumOfferManager's): its run, and
    // how long after it the reminder waits (until the 70 % offer may start)
    val offerDuration: Long get() = PremiumOfferManager.offer50Duration
    val extraDelay: Long get() = PremiumOfferManager.offer70StartOffset.toLong()
}
