/*
 * Handles three callbacks of the premium screen, chosen by kind: an ad result code, a plan
 * selection and a purchase result. Each branch casts its argument to the type its kind expects, so
 * an argument of the wrong type throws ClassCastException. Kind 0 is the callback that
 * PremiumActions hands to the interstitial ad.
 */
package app.premium.callbacks

import android.support.v4.media.session.a_2
import android.util.Log
import androidx.activity.g_2
import androidx.navigation.NavOptions
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumFragment
import app.config.AppConfig

class PremiumCallbacks(
    private val fragment: PremiumFragment,
    private val kind: Int
) : Function1<Any?, Any> {
    override operator fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val code = (arg as Number).toInt()
                Log.i("splash_ad_checker", "Callback Value: $code")
                // Code 0 goes on to the main screen, code 2 does nothing, and any other code, such
                // as 1, marks premium as active on MainActivity.
                if (code != 0) {
                    if (code != 2) {
                        fragment.activity?.let { (it as MainActivity).premiumStatus.update(true) }
                    }
                } else {
                    val nav = a_2.j(fragment)
                    if (nav.currentDestination?.id == R.id.premiumFragment) {
                        // Pops the premium screen itself off the back stack
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.premiumFragment, true)
                            .build()
                        a_2.j(fragment).navigate(R.id.action_premiumFragment_to_mainFragment, null, navOptions)
                    }
                }
            }

            1 -> {
                val plan = arg as String
                // priceLabel is stored first so that the tracked event name uses the new value;
                // for example, plan weekly gives selected_plan_weekly.
                fragment.priceLabel = plan
                g_2.y("selected_plan1_", plan, "Analytics")
                fragment.trackEvent("selected_plan_${fragment.priceLabel}")
            }

            else -> {
                val success = arg as Boolean
                // A false result does nothing and leaves the premium screen open.
                if (success) {
                    val mainActivity = fragment.activity as MainActivity?
                    if (mainActivity != null) {
                        // The period is mapped from the stored plan id; for example, quaterly-subs
                        // becomes quarterly, and any plan it does not recognise is logged as
                        // monthly.
                        val period = when (fragment.selectedPlan) {
                            "weekly" -> "weekly"
                            "quaterly-subs" -> "quarterly"
                            else -> "monthly"
                        }
                        // The event name combines AppConfig.eventNumber, the period and
                        // MainActivity.lastEventName.
                        val eventName = g_2.q(AppConfig.eventNumber, "buy_", period, "_s", "_")
                            .append(MainActivity.lastEventName).toString()
                        mainActivity.logAnalyticsEvent(eventName, true)
                    }

                    val nav = a_2.j(fragment)
                    if (nav.currentDestination?.id == R.id.premiumFragment) {
                        Log.d("Analytics", "going_back_from_premium_fragment")
                        fragment.trackEvent("going_back_from_premium_fragment")
                        Log.d("Analytics", "close_premium")
                        (fragment.activity as MainActivity?)
                            ?.logAnalyticsEvent("close_premium", true)
                        a_2.j(fragment).popBackStack()
                    }
                }
            }
        }
        return Unit
    }
}
