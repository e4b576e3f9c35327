package app.ads2

import android.app.Activity
import android.content.Context
import app.task.TaggedDelegate
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.smaato.sdk.video.ad.d_2

/**
 * Gathers the user's consent through Google UMP: it updates the consent information and, when the
 * update succeeds, loads and shows the consent form if one is required (TaggedDelegate's
 * onConsentInfoUpdateSuccess). The listener hears the end, with the error if there was one.
 */
class ConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun gatherConsent(activity: Activity, listener: d_2) {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            TaggedDelegate(0, activity, listener),
            { error -> listener.invoke(error) }
        )
    }

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) {
                instance ?: ConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
