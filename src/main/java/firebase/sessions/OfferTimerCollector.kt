/*
 * Each emitted value drives one step chosen by kind, and target must be of the type that step
 * casts it to, or a ClassCastException is thrown. The two countdown steps share the "app_data"
 * shared preferences: they save the remaining milliseconds under "premiumOffer50Time", switch
 * "timer50" off when the time is below zero, and read or write the "premiumOffer50Shown" flag.
 * After showing the time they wait one second and pass the same value, not a smaller one, to a
 * view model's startCountdown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package firebase.sessions

import androidx.navigation.fragment.findNavController
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers.PremiumV3Offer50Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Flow collector whose behaviour is selected by [kind]:
 * 0 stores emitted session data, 1 and 2 handle offer countdown ticks on the home and
 * premium offer screens, 3 forwards values to a producer channel, and any other value
 * captures the first emitted value and aborts the flow.
 */
class OfferTimerCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /** Home screen countdown tick: keeps the remaining time while the offer is shown, otherwise stops the timer. */
    suspend fun onTick(g: Long) {
        val host = target as HomeFragment
        // A missing "premiumOffer50Shown" flag reads as "0", so the home timer stops unless the
        // offer has been marked shown; for example, g = -1 or a flag of "0" turns timer50 off and
        // hides loading, and no time is saved.
        if (g < 0L || host.appPreferences.context.getSharedPreferences("app_data", 0)
                .getString("premiumOffer50Shown", "0") as String != "1") {
            val editor = host.appPreferences.context.getSharedPreferences("app_data", 0).edit()
            editor.putBoolean("timer50", false).apply()
            editor.apply()
            // hideLoading runs on the main dispatcher, whatever dispatcher the collector is
            // running on.
            withContext(Dispatchers.Main) { host.hideLoading() }
            return
        }
        val editor = host.appPreferences.context.getSharedPreferences("app_data", 0).edit()
        editor.putLong("premiumOffer50Time", g).apply()
        editor.apply()
        // Hours, minutes and seconds are shown; 125000 ms gives
        // "00:02:05".
        val s: String? = String.format(Locale.ENGLISH, "%02d:%02d:%02d", g / 3600000L, g / 60000L % 60L, g / 1000L % 60L)
        // The text is shown on the main dispatcher; 3725000 ms also shows "01:02:05", because only
        // minutes and seconds wrap at 60.
        s?.let { withContext(Dispatchers.Main) { host.showCodeText(it) } }
        val f1: Long = 1000
        // The step waits one second before asking for the next tick.
        delay(f1)
        host.imageViewModel.value.startCountdown(g)
    }

    /** Premium offer screen countdown tick: shows the remaining minutes and seconds, or closes the offer when time is up. */
    suspend fun onTickPremium(g: Long) {
        val host = target as PremiumV3Offer50Fragment
        // With negative time the consent flag is cleared, timer50 is turned off, and no time is
        // saved.
        if (g < 0L) {
            host.mainActivity13?.consentStatus?.value = false
            val editor = host.prefs.context.getSharedPreferences("app_data", 0).edit()
            editor.putBoolean("timer50", false).apply()
            editor.apply()
            // The screen is only popped while the offer fragment is the current destination, so a
            // late tick cannot navigate away from another screen.
            if (host.findNavController().currentDestination?.id == R.id.premiumV3Offer50Fragment) {
                host.mainActivity13?.logAnalyticsEvent("close_premium", true)
                host.findNavController().navigateUp()
            }
            return
        }
        val editor = host.prefs.context.getSharedPreferences("app_data", 0).edit()
        editor.putLong("premiumOffer50Time", g).apply()
        editor.apply()
        // Hours are dropped and minutes wrap at 60, so the string always has eight characters;
        // 125000 ms gives "00:02:05", and positions 3, 4, 6 and 7 hold the digits 0, 2, 0 and 5.
        val s: String? = String.format(Locale.ENGLISH, "00:%02d:%02d", g / 60000L % 60L, g / 1000L % 60L)
        if (s != null) {
            host.binding.tvSecondUnit.setText(s[7].toString())
            host.binding.tvSecondTen.setText(s[6].toString())
            host.binding.tvMinuteUnit.setText(s[4].toString())
            host.binding.tvMinuteTen.setText(s[3].toString())
        }
        val f1: Long = 1000 // millis
        delay(f1)
        val string = (target as PremiumV3Offer50Fragment).prefs.context.getSharedPreferences("app_data", 0)
            .getString("premiumOffer50Shown", "0") as String
        // The countdown is only continued from here while the flag is "0", and the flag is then
        // set to "1", so only the first tick after the flag reads "0" calls startCountdown.
        if (string == "0") {
            val fragment = target as PremiumV3Offer50Fragment
            fragment.viewModel7.value.startCountdown(g)
            val shownEditor = fragment.prefs.context.getSharedPreferences("app_data", 0).edit()
            shownEditor.putString("premiumOffer50Shown", "1").apply()
            shownEditor.apply()
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val t = value as SessionData
                (target as SessionStore).currentSession.set(t)
            }
            1 -> {
                onTick((value as Number).toLong())
            }
            2 -> {
                onTickPremium((value as Number).toLong())
            }
            // A null value is sent as the NULL marker, so the channel never receives null.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ProducerScope<Any>).channel.send(value ?: NULL)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as Ref.ObjectRef<Any?>).element = value
                // Throwing after the value is stored ends the collection at the first emission,
                // and the exception names this collector as its owner.
                throw AbortFlowException(this)
            }
        }
    }
}
