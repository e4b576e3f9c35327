/*
 * Handles results for the premium screen, with an arity fixed at construction choosing one of four
 * behaviours. Arity 0 takes a purchase flag and acts only when it is true and the current
 * destination matches. Arities 1, 2 and any other value take an integer code and route to
 * onboarding, the flow end or home. In those integer branches code 0 only navigates, code 2 does
 * not navigate, and any other code navigates and also calls premiumStatus.h(true) on the hosting
 * MainActivity.
 */
package app.premium.callbacks

import android.content.Context
import s0.J_2 as NavOptions
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumV2Fragment
import config.AppConfig
import kotlin.jvm.functions.Function1
import app.bitmap.logValue

class PremiumAdCallback(val fragment: PremiumV2Fragment, val arity: Int) :
    Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (arity) {
            0 -> {
                // A null input fails at the !! check below, so callers must pass a non-null
                // Boolean; false does nothing and returns Unit.
                val purchased = input as Boolean?
                if (purchased!!) {
                    val destination = android.support.v4.media.session.a_2.j(this.fragment).currentDestination
                    // The purchase is acted on only while this id is the current destination;
                    // otherwise nothing is logged and no navigation happens.
                    if (destination != null && destination.id == 2131297711) {
                        val main = this.fragment.mainActivity1
                        if (main != null) {
                            main.logAnalyticsEvent(
                                androidx.activity.g_2.h("buy_weekly_s", AppConfig.analyticsSource, "_", MainActivity.lastEventName), true
                            )
                        }
                        // splashMode chooses between navigating to another destination and,
                        // outside splash mode, logging close_premium before calling m() on what
                        // a_2.j returns for this fragment.
                        if (this.fragment.splashMode) {
                            android.support.v4.media.session.a_2.j(this.fragment).navigate(
                                2131296914, null, NavOptions(
                                    false, false, 2131297711, true, false,
                                    -1, -1, -1, -1
                                )
                            )
                        } else {
                            this.fragment.mainActivity1?.logAnalyticsEvent(
                                "close_premium", true
                            )
                            android.support.v4.media.session.a_2.j(this.fragment).m()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // A non-Number input throws ClassCastException here, and toInt() truncates, so 1.9
                // becomes 1 and takes the else branch.
                val value = (input as Number).toInt()
                logValue("Callback Value: $value", "PremiumV2Fragment_ad")
                when (value) {
                    0 -> this.fragment.navigateToOnboarding()
                    2 -> {}
                    else -> {
                        this.fragment.navigateToOnboarding()
                        val activity = this.fragment.activity
                        // The activity is cast without a check, so hosting this fragment in any
                        // activity other than MainActivity throws here.
                        if (activity != null) (activity as MainActivity).premiumStatus.h(
                            true
                        )
                    }
                }
                return Unit
            }
            2 -> {
                val value = (input as Number).toInt()
                logValue("Callback Value: $value", "PremiumV2Fragment_ad")
                when (value) {
                    0 -> this.fragment.navigateToFlowEnd()
                    // Unlike the other arities, code 2 here records
                    // SPLASH_INTERSTITIAL_FIRST_SHOWN=true in app_data and stays on the screen;
                    // with no appHolder nothing is written.
                    2 -> {
                        val appHolder = this.fragment.appHolder
                        if (appHolder != null) {
                            val editor = app.prefs.StringUtils.editSharedPreferences(appHolder.context, "app_data", Context.MODE_PRIVATE, "getSharedPreferences(...)")
                            editor.putBoolean("SPLASH_INTERSTITIAL_FIRST_SHOWN", true).apply()
                            editor.apply()
                        }
                    }
                    else -> {
                        this.fragment.navigateToFlowEnd()
                        val activity = this.fragment.activity
                        if (activity != null) (activity as MainActivity).premiumStatus.h(
                            true
                        )
                    }
                }
                return Unit
            }
            else -> {
                // Any arity other than 0, 1 and 2, including negative ones, lands here and routes
                // to home.
                val value = (input as Number).toInt()
                logValue("Callback Value: $value", "PremiumV2Fragment_ad")
                when (value) {
                    0 -> this.fragment.navigateToHome()
                    2 -> {}
                    else -> {
                        this.fragment.navigateToHome()
                        val activity = this.fragment.activity
                        if (activity != null) (activity as MainActivity).premiumStatus.h(
                            true
                        )
                    }
                }
                return Unit
            }
        }
    }
}
