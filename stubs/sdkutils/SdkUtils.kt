// Stand-in for the TikTok Business SDK's utilities (renamed): the device info and the base event
// metadata.
package sdkutils

import android.app.Application
import android.os.Build
import org.json.JSONObject

object SdkUtils {
    @JvmStatic
    fun collectDeviceInfo(application: Application?): JSONObject =
        JSONObject().put("model", Build.MODEL).put("os_version", Build.VERSION.RELEASE)

    @JvmStatic
    fun baseMeta(startTime: Long?): JSONObject {
        val meta = JSONObject()
        if (startTime != null) meta.put("ts", startTime)
        return meta
    }
}
