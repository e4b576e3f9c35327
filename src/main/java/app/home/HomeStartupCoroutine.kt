/*
 * After a fixed 2.5-second wait, decides which screen to open from home, chosen by
 * AppConfig.flowStrategy 1 to 3. Every strategy first opens the welcome screen when
 * consentStatus.d() is true or the "timer50" preference is set. Otherwise a started, unexpired 70
 * offer timer opens the 70 offer screen. Only when that timer was never started or has ended does
 * the strategy's own premium route apply. All preferences come from the "app_data" file through
 * fragment.appPreferences.context, and the static MainActivity fields are set before any branch
 * runs.
 */
package app.home

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.support.v4.media.session.a_2
import app.billing.BillingManager
import app.bitmap.logValue
import app.config.AppConfig
import app.util.PremiumOfferManager
import navigation.NavController3
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import kotlinx.coroutines.delay

/**
 * Strategy 2 navigates through this injected controller, while the other routes navigate through
 * the object that a_2.j(fragment) returns.
 */
class HomeStartupCoroutine(
        private val fragment: HomeFragment,
        private val navController: NavController3
    ) {

    /**
     * Must run inside a coroutine. If the coroutine is cancelled during the delay, no flags are
     * set and no navigation happens.
     */
    suspend fun start() {
            delay(2500)
            MainActivity.lastEventName = "home"
            MainActivity.isSplashShown = true
            val mainActivity10 = fragment.mainActivity
            // status and timerCond only feed the log line below; each strategy reads consent and
            // "timer50" again itself.
            val status = mainActivity10?.consentStatus?.d()
            val timerCond = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("timer50",false)
            logValue("alternativeRunPremiumShow: $status \n $timerCond","HomeFragment")
    
            when(AppConfig.flowStrategy){
                1-> {
                    val mainActivity1 = fragment.mainActivity
                    // A null activity or consentStatus gives null, which is not true, so the
                    // decision then rests on "timer50". That preference defaults to false when
                    // absent.
                    if(mainActivity1?.consentStatus?.d()==true || fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("timer50",false)) {
                        (a_2.j(fragment)).navigate(R.id.homeToWelcomeFragment, null, null)
                    }else{
                        // Both flags default to false, so the 70 offer path runs only once started
                        // has been written and ended has not.
                        val timerStart = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("PREMIUM_OFFER_70_TIMER_STARTED",false)
                        val timerEnd = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("PREMIUM_OFFER_70_TIMER_ENDED",false)
                        // A running offer timer shows the 70 offer until it expires.
                        if(timerStart && !timerEnd){
                            val currentTimeInLong = System.currentTimeMillis()
                            // Elapsed time is in milliseconds. For example, a start of 1,000,000
                            // read at 1,600,000 gives 600,000, which opens the 70 screen only
                            // while that is below offer70Duration(). A missing start time defaults
                            // to 0, so the difference becomes the full current clock value.
                            val startTime = fragment.appPreferences.context.getSharedPreferences("app_data",MODE_PRIVATE).getLong("premiumOffer50StartTime",0L)
                            val timeDifference = currentTimeInLong - startTime
                            // An elapsed time equal to the duration counts as expired, because the
                            // comparison is strictly less than.
                            if (timeDifference < PremiumOfferManager.offer70Duration()) {
                                logValue("70 offer option","HomeFragment")
                                a_2.j(fragment).navigate(R.id.s3homeToS3Premium70,null,null)
                            }
                            else{
                                // On expiry the ended flag is stored and nothing opens on this
                                // run. From the next start call, the strategy's own premium route
                                // applies, since ended is now true.
                                val edit = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                                edit.putBoolean("PREMIUM_OFFER_70_TIMER_ENDED",true).apply()
                                edit.apply()
                            }
                        }else {
                            // Strategy 1's fallback hands over to the fragment, passing the home
                            // destination id and the string "home".
                            fragment.navigateToPremiumStepOne(R.id.homeFragment, "home")
                        }
                    }
                } 2->{
                    // Same consent, "timer50" and 70 timer gating as strategy 1; only the fallback
                    // differs.
                    val mainActivity = fragment.mainActivity
                    if(mainActivity?.consentStatus?.d()==true || fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("timer50",false)){
                        (a_2.j(fragment)).navigate(R.id.homeToWelcomeFragment, null, null)
                    }else{
                        val timerStart = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("PREMIUM_OFFER_70_TIMER_STARTED",false)
                        val timerEnd = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("PREMIUM_OFFER_70_TIMER_ENDED",false)
                        if(timerStart && !timerEnd){
                            val currentTimeInLong = System.currentTimeMillis()
                            val startTime = fragment.appPreferences.context.getSharedPreferences("app_data",MODE_PRIVATE).getLong("premiumOffer50StartTime",0L)
                            val timeDifference = currentTimeInLong - startTime
                            if (timeDifference < PremiumOfferManager.offer70Duration()) {
                                logValue("70 offer option","HomeFragment")
                                a_2.j(fragment).navigate(R.id.s3homeToS3Premium70,null,null)
                            }
                            else{
                                val edit = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                                edit.putBoolean("PREMIUM_OFFER_70_TIMER_ENDED",true).apply()
                                edit.apply()
                            }
                        }else {
    
                            // The fallback opens the 50 offer screen while
                            // BillingManager.offerAvailable is true, and the regular premium
                            // screen otherwise.
                            if (BillingManager.offerAvailable) {
                                navController.navigate(R.id.s3homeToS3Premium50, null, null)
                            } else {
                                navController.navigate(R.id.s3homeToS3PremiumRegular, null, null)
                            }
                        }
                    }
                } 3->{
                    // Same gating again; strategy 3's fallback also checks the current
                    // destination.
                    val mainActivity = fragment.mainActivity
                    if(mainActivity?.consentStatus?.d()==true || fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("timer50",false)){
                        (a_2.j(fragment)).navigate(R.id.homeToWelcomeFragment, null, null)
                    }else{
                        val timerStart = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("PREMIUM_OFFER_70_TIMER_STARTED",false)
                        val timerEnd = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("PREMIUM_OFFER_70_TIMER_ENDED",false)
                        if(timerStart && !timerEnd){
                            val currentTimeInLong = System.currentTimeMillis()
                            val startTime = fragment.appPreferences.context.getSharedPreferences("app_data",MODE_PRIVATE).getLong("premiumOffer50StartTime",0L)
                            val timeDifference = currentTimeInLong - startTime
                            if (timeDifference < PremiumOfferManager.offer70Duration()) {
                                logValue("70 offer option","HomeFragment")
                                a_2.j(fragment).navigate(R.id.s3homeToS3Premium70,null,null)
                            }
                            else{
                                val edit = fragment.appPreferences.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                                edit.putBoolean("PREMIUM_OFFER_70_TIMER_ENDED",true).apply()
                                edit.apply()
                            }
                        }else {
                            // Navigation happens only when the current destination exists and is
                            // homeFragment; in any other case this run opens nothing.
                            val currentDestination = a_2.j(fragment).currentDestination
                            if (currentDestination != null) {
                                if (currentDestination.id == R.id.homeFragment) {
                                    // The event name is set again here, and the premium screen
                                    // receives "splash" set to false in its arguments.
                                    MainActivity.lastEventName = "home"
                                    val bundle = Bundle().apply {
                                        putBoolean("splash", false)
                                    }
                                    (when (AppConfig.s3PremiumScreen) {
                                        1 -> {
                                            a_2.j(fragment).navigate(
                                                R.id.s3homeToS3Premium30,
                                                bundle,
                                                null
                                            )
                                        }
        
                                        2 -> {
                                            if (BillingManager.offerAvailable) {
                                                a_2.j(fragment).navigate(
                                                    R.id.s3homeToS3Premium50,
                                                    bundle,
                                                    null
                                                )
                                            } else {
                                                a_2.j(fragment).navigate(
                                                    R.id.s3homeToS3PremiumRegular,
                                                    bundle,
                                                    null
                                                )
                                            }
        
                                        }
        
                                        3 -> {
                                            a_2.j(fragment).navigate(
                                                R.id.s3homeToS3Premium30,
                                                bundle,
                                                null
                                            )
                                        }
                                        else -> logValue(
                                            "navToPremiumS3AlternateRun: S3 wrong premium screen value",
                                            "BaseFragment"
                                        )
                                    })
                                }
                            }
                        }
                    }
                } else->{
                    // An unknown flowStrategy opens no screen; only a log entry is written.
                    logValue("alternativeRunPremiumShow: flow strategy wrong value!","HomeFragment")
                }
            }
        }

}
