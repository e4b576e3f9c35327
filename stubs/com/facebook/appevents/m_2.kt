// Stand-in for the shrunk holder of the app's "loading ad" dialog (merged by the shrinker under
// this name): l(activity) shows the dialog while a full-screen ad loads, b is the dialog shown
// (the ad code dismisses it and clears b).
package com.facebook.appevents

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

object m_2 {
    @JvmField
    var b: Dialog? = null

    @JvmStatic
    fun l(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        b?.takeIf { it.isShowing }?.dismiss()
        b = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }
}
