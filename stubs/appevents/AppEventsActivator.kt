// Stand-in for the Facebook SDK's AppEventsLogger.activateApp (renamed): the stand-in logs the
// activation and sends nothing.
package appevents

import android.app.Application
import android.util.Log

object AppEventsActivator {
    @JvmStatic
    fun activateApp(application: Application, applicationId: String?) {
        Log.d("AppEvents", "activateApp $applicationId")
    }
}
