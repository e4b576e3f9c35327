/*
 * Waits 2.5 seconds, then sets MainActivity's static lastEventName and isSplashShown flags and, if
 * either check passes, opens the premium destination from the given home fragment. It suspends, so
 * it must be called from a coroutine.
 */
package app.home

import android.content.Context

import app.bitmap.logValue

import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment

import kotlinx.coroutines.delay

suspend fun delayedHomeNavigation(fragment: HomeFragment) {
    delay(2500L)
    MainActivity.lastEventName = "home"
    MainActivity.isSplashShown = true
    val show = fragment.mainActivity?.consentStatus?.d()
    val timer = fragment.appPreferences.context
        .getSharedPreferences("app_data", Context.MODE_PRIVATE)
        .getBoolean("timer50", false)
    logValue("alternativeRunPremiumShow: $show \n $timer", "HomeFragment")
    // A null mainActivity or consentStatus makes the first test false, so the stored timer50 flag
    // alone decides. A missing timer50 key reads as false.
    if (fragment.mainActivity?.consentStatus?.d() == true || fragment.appPreferences.context
            .getSharedPreferences("app_data", Context.MODE_PRIVATE)
            .getBoolean("timer50", false) == true
    ) {
        android.support.v4.media.session.a_2.j(fragment).navigate(R.id.premium, null, null)
    }
}
