package app.ads2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.m_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Calendar

/**
 * The coroutines that show a ready interstitial, as InterstitialAds builds them (the shrunk
 * coroutine classes took their arguments and a null continuation): after the loading dialog has
 * been up a moment, it is closed and the ad shown. The ad's listener then tells the request held in
 * [service]'s d (which carries the caller's callback) how it ended.
 */
fun GalbeRioCreationDao(
    service: AdsManager,
    activity: Activity,
    force: Boolean,
    callback: (Int) -> Any?,
    completion: Any?
): suspend CoroutineScope.() -> Unit = { showReadyInterstitial(activity) }

fun RowInserter(
    service: AdsManager,
    activity: FragmentActivity,
    callback: (Int) -> Unit,
    completion: Any?
): suspend CoroutineScope.() -> Unit = { showReadyInterstitial(activity) }

private suspend fun showReadyInterstitial(activity: Activity) {
    delay(1000L)
    try {
        if (!activity.isFinishing && !activity.isDestroyed) m_2.b?.dismiss()
    } catch (e: IllegalArgumentException) {
    }
    m_2.b = null
    InterstitialAds.lastAdTimestamp = Calendar.getInstance().timeInMillis
    InterstitialAds.interstitialAd?.showAd(activity)
}
