/*
 * Reacts to two kinds of result for PremiumV3Fragment, and $id chooses which: id 0 expects a
 * Boolean and any other id a numeric status. On true, it runs only when a_2.j(fragment).g() is
 * non-null with h equal to R.id.premiumV3Fragment. It then logs an event built from
 * AppConfig.sessionCount, the plan and MainActivity.lastEventName, and calls navigateAhead.
 */
package app.premium

import app.bitmap.logValue
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.PremiumV3Fragment
import kotlin.jvm.internal.Lambda

class PremiumV3CallbackLambda(
    @JvmField val `$this_purchaseEventHandler`: PremiumV3Fragment,
    @JvmField val `$id`: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
  override fun invoke(p1: Any?): Unit {
    when (`$id`) {
      0 -> {
        // Throws if p1 is null or not a Boolean.
        val isSuccess = p1 as Boolean
        if (isSuccess) {
          val fragment = `$this_purchaseEventHandler`
          val current = android.support.v4.media.session.a_2.j(fragment).g()
          if (current != null && current.h == R.id.premiumV3Fragment) {
            val activity = fragment.getActivity()
            if (activity != null) {
              // Maps selectedPlan to the event label: "weekly" stays weekly, "quaterly-subs"
              // becomes quarterly, and anything else, null included, becomes monthly.
              val planType = when (fragment.selectedPlan) {
                "weekly" -> "weekly"
                "quaterly-subs" -> "quarterly"
                else -> "monthly"
              }
              (activity as MainActivity).logAnalyticsEvent(
                androidx.activity.g_2.q(AppConfig.sessionCount, "buy_", planType, "_s", "_").append(MainActivity.lastEventName).toString(),
                true
              )
            }
            // Runs even when no activity is attached; only the event logging is skipped.
            PremiumV3Fragment.navigateAhead(fragment)
          }
        }
      }
      else -> {
        val status = (p1 as Number).toInt()
        logValue("Callback Value: " + status, "PremiumV3Fragment_ad")
        val fragment = `$this_purchaseEventHandler`
        // Status 0 only moves to the next screen and 2 does nothing; any other value, e.g. 1,
        // moves on and also calls premiumStatus.h(true) on the activity.
        if (status != 0) {
          if (status != 2) {
            fragment.navigateToNextScreen()
            val activity = fragment.getActivity()
            if (activity != null) {
              (activity as MainActivity).premiumStatus.h(true)
            }
          }
        } else {
          fragment.navigateToNextScreen()
        }
      }
    }
  }
}
