package app.ads2

import android.content.Context

/**
 * The interstitial state holder that App keeps as messagingService: [c] is the callback of the last
 * load, [d] the pending show request.
 */
class AdsManager(val context: Context) {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    companion object {
        @JvmField
        var instance: AdsManager? = null
    }
}
