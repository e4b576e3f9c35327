// Stand-in for Unity Ads' internal DeviceLog: debug lines go to logcat.
package com.unity3d.services.core.log

import android.util.Log

object DeviceLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("UnityAds", message)
    }
}
