// Stand-in for InMobi's full-screen ad activity (InMobi SDK) as its back-invoked callback
// (BackInvokeCallback kind 3) calls it: a(activity) = its back handling, which closes the ad.
package com.inmobi.ads.rendering

import android.app.Activity

open class InMobiAdActivity : Activity() {
    companion object {
        @JvmStatic
        fun a(activity: InMobiAdActivity) {
            activity.finish()
        }
    }
}
