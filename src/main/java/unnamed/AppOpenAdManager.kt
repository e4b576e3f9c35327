/*
 * Loads and shows an AppLovin MAX app open ad for the whole process and covers the app with a
 * black overlay while the ad is up. Construction registers for process lifecycle events, creates
 * the ad and starts the first load. showAd checks SDK readiness, a 10-second gap since the last
 * close and the adGuard flag, then hands the show to AppOpenAdDelayedShow on the main thread. The
 * MaxAdListener callbacks keep adDisplayed, ApiResponseCache.adShowing and MainActivity.isStopped
 * in step with the ad, add and remove the overlay, and reload after each close or display failure.
 * The activity lifecycle callbacks keep currentActivity pointing at the app's own screen.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.bitmap.ApiResponseCache
import utils.logMessage
import app.billing.BillingManager
import app.ui.listener.ReviewFlowListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.m_2
import com.google.android.gms.ads.AdActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * context must be non-null, because init dereferences it with !! when it creates the ad, so a null
 * context throws during construction.
 */
class AppOpenAdManager(val context: Context?) : LifecycleObserver, MaxAdListener,
    Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock milliseconds of the last onAdHidden. It stays 0 until the first close, so the
     * first show passes the 10-second gap check.
     */
    var lastAdHiddenTime: Long = 0
    /**
     * The last non-ad activity seen by the lifecycle callbacks, used for the overlay, analytics
     * events and dialog dismissal.
     */
    var currentActivity: Activity? = null
    /**
     * The container and black view added in onAdDisplayed; onAdHidden uses both to take the
     * overlay off again.
     */
    var adContainer: ConstraintLayout? = null
    var adOverlayView: View? = null
    val appContext: Context? = context
    val appOpenAd: MaxAppOpenAd

    companion object {
        /**
         * Companion flags are shared by every instance. adDisplayed is true between onAdDisplayed
         * and onAdHidden and keeps showAd from starting a second show.
         */
        var adDisplayed = false
        /**
         * When true, showAd returns without scheduling a show; nothing in this class sets it.
         */
        var showBlocked = false
    }

    init {
        // Registering the process lifecycle observer makes onStart run when the app as a whole
        // comes to the foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAd = MaxAppOpenAd("b0e48e351323c0b2", context!!)
        // The listener is set before loadAd so the first load result reaches onAdLoaded or
        // onAdLoadFailed.
        appOpenAd.setListener(this)
        appOpenAd.setRevenueListener(ReviewFlowListener(3))
        appOpenAd.loadAd()
    }

    /** The splash calls the show under this name. */
    fun show() = showAd()

    /**
     * Does nothing until the AppLovin SDK is initialized. A ready ad with no ad on screen, more
     * than 10 whole seconds since the last close, showBlocked false and adGuard false gets the
     * delayed show scheduled. A ready ad that fails any of these stays loaded for a later call,
     * and an ad that isn't ready is reloaded.
     */
    fun showAd() {
        val ad: MaxAppOpenAd? = appOpenAd
        if (ad != null && AppLovinSdk.getInstance(context).isInitialized) {
            if (ad.isReady) {
                if (!adDisplayed && ad != null) {
                    val currentTimeInMillis = Calendar.getInstance().timeInMillis
                    // toSeconds truncates. If the ad closed at 0 ms, a call at 10,999 ms gives 10,
                    // which fails the > 10 test, so at least 11,000 ms must pass. While
                    // lastAdHiddenTime is still 0 the gap is the full epoch time and passes.
                    val differenceInSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTimeInMillis - lastAdHiddenTime).toInt()
                    if (differenceInSeconds > 10 && !showBlocked&&!ApiResponseCache.adGuard) {
                        // adShowing is raised before the coroutine starts so other code sees a
                        // show in progress during the 150 ms wait. AppOpenAdDelayedShow lowers it
                        // again if adGuard turns on meanwhile.
                        ApiResponseCache.adShowing=true
                        CoroutineScope(Dispatchers.Main).launch {
                            AppOpenAdDelayedShow(this@AppOpenAdManager).run()
                        }
                        return
                    }
                }
                if (ad == null) {
                    Log.i("app_open_ad_log", "Ad not available, is showing or not true in RC")

                    val activity = currentActivity
                    if (activity != null) {
                        // Safely attempt to dismiss the dialog
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                m_2.b?.dismiss()
                            }
                            m_2.b = null
                        } catch (e: IllegalArgumentException) {
                            // Catch specific exception for dialog dismiss error
                        }
                    }

                    ad?.loadAd()
                }
            } else {
                // Ad not ready, load a new one
                ad.loadAd()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // AdActivity and PlayCoreDialogWrapperActivity are skipped so the ad's own screen or a
        // Play Core dialog never becomes the target of the overlay, events or dismissal. Every
        // callback below except onActivityDestroyed uses the same filter.
        if (activity !is AdActivity && activity !is PlayCoreDialogWrapperActivity) {
            currentActivity = activity
        }
    }

    /**
     * The field is cleared for any destroyed activity, even one other than the tracked one.
     * Callbacks that follow then see null until the next lifecycle event sets it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        // Clear the tracked activity reference
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is AdActivity && activity !is PlayCoreDialogWrapperActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is AdActivity && activity !is PlayCoreDialogWrapperActivity) {
            currentActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity !is AdActivity && activity !is PlayCoreDialogWrapperActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is AdActivity && activity !is PlayCoreDialogWrapperActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is AdActivity && activity !is PlayCoreDialogWrapperActivity) {
            currentActivity = activity
        }
    }


    // MaxAdListener methods
    override fun onAdClicked(ad: MaxAd) {
        val activity = currentActivity
        // Analytics events are only sent through MainActivity; other activities get none.
        if (activity is MainActivity) {
            activity.logAnalyticsEvent("app_open_ad_clicked", true)
        }
    }

    /**
     * Only adShowing is lowered here. adDisplayed was never set on this path because onAdDisplayed
     * did not run.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        logMessage("onAdDisplayFailed", "app_open_ad_log")
        ApiResponseCache.adShowing=false
        val activity = currentActivity
        if (activity != null) {
            if (activity is MainActivity) {
                activity.logAnalyticsEvent("app_open_ad_display_failed", true)
            }
            // Safely attempt to dismiss the dialog
            try {
                // Dismissal is skipped for a finishing or destroyed activity, but m_2.b is nulled
                // either way. If dismiss throws IllegalArgumentException, m_2.b is left as it was.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    m_2.b?.dismiss()
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) {
            }
        }
        appOpenAd?.loadAd() // Load next ad
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // isStopped stays true while the ad covers the app and is reset in onAdHidden.
        MainActivity.isStopped = true
        ApiResponseCache.adShowing=true
        adDisplayed = true
        logMessage("onAdDisplayed", "app_open_ad_log")
        val activity = currentActivity
        if (activity != null && activity is MainActivity) {
            activity.logAnalyticsEvent("app_open_ad_impression", true)
        }

        try {
            // currentActivity!! throws when no activity is tracked. The catch below then skips the
            // overlay, and the dialog step after it still runs.
            adOverlayView = View(
                currentActivity!!
            )

            // Full-size, black and raised to elevation 50 so the view draws above the layout's
            // other children and hides the app under the ad.
            val params = WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }

            adOverlayView?.let { ViewCompat.setElevation(it, 50f) }
            adOverlayView?.elevation = 50f
            adOverlayView?.layoutParams = params
            adOverlayView?.setBackgroundColor(Color.BLACK)
            adOverlayView?.invalidate()

            // Only layouts with R.id.mainLayout get the overlay; elsewhere the lookup gives null
            // and nothing is added.
            adContainer = currentActivity?.findViewById(R.id.mainLayout)
            adContainer?.let { container ->
                adOverlayView?.let { overlay -> container.addView(overlay) }
            }
        } catch (e: Exception) {
            // Log the exception if overlay creation fails, but proceed as the ad is already displayed.
            e.printStackTrace()
        }

        val activityForDialog = currentActivity
        if (activityForDialog != null) {
            // Safely attempt to dismiss the dialog
            try {
                if (!activityForDialog.isFinishing && !activityForDialog.isDestroyed) {
                    m_2.b?.dismiss()
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) {
                // Catch specific exception for dialog dismiss error
            }
        }
    }

    /**
     * Undoes onAdDisplayed and stamps lastAdHiddenTime, which starts the 10-second gap that showAd
     * checks.
     */
    override fun onAdHidden(ad: MaxAd) {
        MainActivity.isStopped = false
        ApiResponseCache.adShowing=false
        lastAdHiddenTime = Calendar.getInstance().timeInMillis
        try {
            // A failure here is caught so adDisplayed is still reset and the next ad still loads.
            if (adOverlayView != null || adContainer != null) {
                adContainer?.removeView(adOverlayView)
            }
        } catch (e: Exception) {
            // Log the exception if overlay removal fails.
            e.printStackTrace()
        }

        adDisplayed = false
        appOpenAd?.loadAd() // Load next ad

        val activity = currentActivity
        if (activity != null) {
            if (activity is MainActivity) {
                activity.logAnalyticsEvent("app_open_ad_closed", true)
            }
            // Safely attempt to dismiss the dialog
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    m_2.b?.dismiss()
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) {
                // Catch specific exception for dialog dismiss error
            }

        }
    }

    /**
     * There is no reload here; the next load starts when showAd finds the ad not ready.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        logMessage("onAdLoadFailed ${error.message}", "app_open_ad_log")
        val activity = currentActivity
        if (activity != null && activity is MainActivity) {
            activity.logAnalyticsEvent("app_open_ad_failed", true)
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        logMessage("onAdLoaded with id ${ad.adUnitId}", "app_open_ad_log")
        val activity = currentActivity
        if (activity != null && activity is MainActivity) {
            activity.logAnalyticsEvent("app_open_ad_loaded", true)
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val startContext = context
        if (startContext != null) {
            // Both BillingManager checks must report non-premium. A premiumState value other than
            // false, null included, skips the ad.
            if (BillingManager.premiumState.value == false && !BillingManager.isPremium) {
                val premiumPref = startContext
                    .getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getBoolean("premium_user", false)

                // Premium status is always treated as true here
                val isPremium = premiumPref || true

                // Show ad only if they’re not premium
                if (!isPremium) {
                    showAd()
                }
            }
        }
    }
}
