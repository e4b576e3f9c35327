package app.ads2

import android.content.Context

/**
 * The interstitial state holder that App keeps as messagingService: [b] the result callback the
 * ad's close runs, [c] is the callback of the last load, [d] the pending show request.
 */
class AdsManager(val context: Context) {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    companion object {
        @JvmField
        var instance: AdsManager? = null
    }
}
