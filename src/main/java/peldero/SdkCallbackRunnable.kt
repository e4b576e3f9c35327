/*
 * Packs a callback into one Runnable that dispatches on kind, so any of these calls can be posted
 * wherever a Runnable is accepted. run casts target and argument to the types that kind expects
 * and forwards them, mostly to a static call on the matching SDK class. Three kinds do the work
 * inline: rethrowing a fragment strict-mode violation, lazily opening a shared-preferences file
 * and recording an app-start trace.
 */
package peldero

import android.content.Context
import android.util.Log
import android.view.WindowInsets
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.C0_2
import com.inmobi.media.L4_2
import com.inmobi.media.N1_2
import com.inmobi.media.N5_2
import com.inmobi.media.P6
import com.inmobi.media.R5_2
import com.inmobi.media.Sa
import com.inmobi.media.T0_2
import com.inmobi.media.T1_2
import com.inmobi.media.Tc
import com.inmobi.media.V9_2
import com.inmobi.media.Va
import com.inmobi.media.W9_2
import com.inmobi.media.Yb
import com.inmobi.media.d1_2
import com.inmobi.media.f2_2
import com.inmobi.media.k7_2
import com.inmobi.media.k_2
import com.inmobi.media.m6_2
import com.inmobi.media.n1_2
import com.inmobi.media.o1_2
import com.inmobi.media.pc
import com.inmobi.media.q0_2
import com.inmobi.media.t3_2
import com.inmobi.media.tc
import com.inmobi.media.u0_2
import com.inmobi.media.w5_2
import com.inmobi.media.x7_2
import com.inmobi.media.y7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import perfproto.AppProcessState
import perfproto.TraceMessage
import perfproto.TraceMessageBuilder
import app.prefs.AsyncPrefs
import androidx.fragment.app.strictmode.Violation
import java.util.LinkedHashMap

/**
 * All three values are fixed at construction, and each run repeats the same call with them.
 */
class SdkCallbackRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    // Dispatches to the callback selected by kind
    override fun run() {
        // The casts are checked only here, so a wrong pairing fails when the Runnable runs, not
        // when it is created.
        when (kind) {
            0 -> P6.a(target as N1_2, argument as P6)
            1 -> R5_2.a(target as LinkedHashMap<*, *>, argument as N5_2)
            2 -> Sa.a(target as Sa, argument as Va)
            3 -> T0_2.a(target as Context, argument as T0_2)
            4 -> W9_2.a(target as Function1<*, *>, argument as V9_2)
            5 -> d1_2.b(target as k_2, argument as String)
            6 -> f2_2.a(target as T1_2, argument as L4_2)
            7 -> k7_2.a(target as k7_2, argument as Tc)
            8 -> m6_2.a(target as m6_2, argument as Context)
            9 -> o1_2.a(target as o1_2, argument as InMobiAudio)
            // Kind 10 passes argument without a cast.
            10 -> pc.a(target as pc, argument)
            // Kinds 11 to 13 reach different t3_2 overloads, which are chosen by the static type
            // that each cast gives target.
            11 -> t3_2.a(target as Int?, argument as Context)
            12 -> t3_2.b(target as WindowInsets, argument as Context)
            13 -> t3_2.a(target as LinkedHashMap<*, *>, argument as Context)
            // Kinds 14 to 18 all call tc.a, and the cast on argument selects which overload runs.
            14 -> tc.a(target as tc, argument as n1_2)
            15 -> tc.a(target as tc, argument as Yb)
            16 -> tc.a(target as tc, argument as String)
            17 -> tc.a(target as tc, argument as ByteArray)
            18 -> tc.a(target as tc, argument as AdMetaInfo)
            19 -> u0_2.a(target as x7_2, argument as C0_2)
            20 -> w5_2.a(target as w5_2, argument as q0_2)
            // Kind 21 passes target without a cast.
            21 -> y7_2.a(target, argument as y7_2)
            22 -> InMobiSdk.c(target as SdkInitializationListener, argument as String)
            23 -> AdQualityViolationReporter.a(target as AdQualityViolationReporter, argument as String)
            24 -> {
                // The cast binds before the concatenation, so target must be a String. The
                // violation is logged at error level and then thrown, which ends the running
                // thread's task with that exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target as String, argument as Violation)
                throw argument
            }
            25 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)
            26 -> {
                // Preferences are opened only once. A null context leaves prefs unset, so a later
                // run can still fill it. Mode 0 means private access.
                val asyncPrefs = target as AsyncPrefs
                val context = argument as Context?
                if (asyncPrefs.prefs == null && context != null) {
                    asyncPrefs.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            27 -> {
                val appStartTrace = target as AppStartTrace
                val firebasePerfBuilder = argument as TraceMessageBuilder
                // The built message is passed on together with the FOREGROUND_BACKGROUND process
                // state.
                appStartTrace.b.c(
                    firebasePerfBuilder.build() as TraceMessage,
                    AppProcessState.FOREGROUND_BACKGROUND,
                )
            }
            // Kind 28 is the last explicit case. Any other value, including a negative one, falls
            // to the else branch and its casts.
            28 -> RewardedAdEventListenerNotifications.e(target as EventListener, argument as RewardedRequestError)
            else -> RewardedAdEventListenerNotifications.g(target as RewardedAdEventListenerNotifications, argument as Consumer<*>)
        }
    }
}
