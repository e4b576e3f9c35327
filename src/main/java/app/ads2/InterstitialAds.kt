/*
 * Shows and preloads a single AppLovin MAX interstitial shared by all callers.
 * showAndLoadInterstitial stores the caller's callback on the app's messagingService and checks
 * premium status, connectivity, the time since lastAdTimestamp, the app-open flag and checking. It
 * then either launches a coroutine with a ready ad or reports 0 then 1 and starts a load.
 * loadInterstitial creates the ad once, attaches InterstitialAdListener and loads it, with loading
 * keeping a second load from starting. The flags are plain companion fields, read and written
 * without locking.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads3.CallbackRunnable
import app.bitmap.ApiResponseCache
import app.bitmap.isNetworkAvailable
import app.bitmap.logValue
import app.billing.BillingManager
import app.data.BulkShareImageHolderD1
import app.ads2.InterstitialAdListener
import app.delegate.ActivityCallback
import app.ui.listener.GalbeRioPreviewHandler
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.appevents.m_2
import com.gardevex.aiphotoenhancer.App
import app.utils.BundleUtils
import app.config.AppConfig
import coroutine.context.CoroutineDispatchers
import coroutine.context.CoroutineLauncher
import java.util.Calendar
import java.util.concurrent.TimeUnit

public class InterstitialAds {
    /**
     * Every entry point and flag sits in this companion, so one ad object and one set of flags are
     * shared by every activity that calls in.
     */
    companion object {
        public fun showInterstitial(
            activity: Activity,
            adId: String,
            force: Boolean,
            callback: (Int) -> Any?
        ) {
            Log.i("interstitial_ad_log", "showInterstitial:  true")
            logValue("isCalled: $checking", "interstitial_ad_log")

            if (!BillingManager.isPremium && BillingManager.premiumState.d() == false) {
                // The stored premium flag is read, but the user is always treated as premium here,
                // so this branch never shows an ad.
                activity.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    .getBoolean("premium_user", false)
                if (!true && BundleUtils.isConnected(activity) && !ApiResponseCache.appOpenShowing && !checking) {
                    logValue("inside main check", "inter_testing")
                    val application = activity.application as App
                    val messagingService = application.messagingService
                    if (messagingService != null) {
                        messagingService.d = GalbeRioPreviewHandler(force, { callback(it) }, activity)
                        // Set before the ready check so overlapping calls see a show in progress;
                        // the not-ready path below clears it again.
                        checking = true
                        if (interstitialAd != null && interstitialAd!!.isReady) {
                            logValue("ad not null", "inter_testing")
                            m_2.l(activity)
                            // The ready ad is handed to GalbeRioCreationDao, run on a scope built
                            // on the main dispatcher.
                            CoroutineLauncher.launch(
                                CoroutineLauncher.createScope(CoroutineDispatchers.main),
                                null,
                                GalbeRioCreationDao(messagingService, activity, force, callback, null),
                                3
                            )
                        } else {
                            logValue("ad null", "inter_testing")
                            // Dismissal is skipped for a finishing or destroyed activity, but the
                            // field is still cleared; an IllegalArgumentException from dismiss is
                            // ignored, and in that case the clearing line is skipped too.
                            try {
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    if (m_2.b != null) {
                                        m_2.b!!.dismiss()
                                    }
                                }
                                m_2.b = null
                            } catch (e: IllegalArgumentException) {
                            }
                            // Checked before the load below starts, so it reflects a load begun by
                            // an earlier call.
                            if (!loading) {
                                ApiResponseCache.pendingAppOpen = false
                            }
                            checking = false
                            loadInterstitial(activity, "ca-app-pub-0000000000000000/0000000000", showCallback)

                            // Reports 2 without showing; the load only prepares an ad for a later
                            // call.
                            callback(2)
                        }
                    }
                    return
                }
            }

            // Every call ends here, clears checking and pendingAppOpen and reports 2 exactly once.
            logValue("false main check", "inter_testing")
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (m_2.b != null) {
                        m_2.b!!.dismiss()
                    }
                }
                m_2.b = null
            } catch (e: IllegalArgumentException) {
            }
            ApiResponseCache.pendingAppOpen = false
            checking = false
            callback(2)
        }

        public fun showAndLoadInterstitial(
            activity: FragmentActivity,
            callback: (Int) -> Unit
        ) {
            Log.i("interstitial_ad_log", "showAndLoadInterstitial:  true")
            // This early exit reports 0 then 1 but, unlike the skip path below, leaves checking
            // and pendingAppOpen untouched.
            if (!BundleUtils.isConnected(activity)) {
                Log.d("Network Error", "No Internet Connection. Interstitial Ad not loaded.")
                callback(0)
                callback(1)
                return
            }

            val application = activity.application as App
            // Without a messagingService the call reports 0 and then 1 and returns.
            val messagingService = application.messagingService ?: run {
                callback(0)
                callback(1)
                return
            }
            // The holder with this activity and callback is set on the service before the checks,
            // so it stays in place even when no ad is shown.
            val requests = BulkShareImageHolderD1()
            requests.activity = activity
            requests.callback = callback
            messagingService.d = requests

            val notPremium = !BillingManager.isPremium
            val premiumStateOff = BillingManager.premiumState.d() == false
            activity.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getBoolean("premium_user", false)
            // The stored premium flag is read but not reflected in this log line.
            Log.d(
                "interstitial_ad_log",
                "showAndLoadInterstitial: $notPremium \t $premiumStateOff \t ${!true} appOpen: ${ApiResponseCache.appOpenShowing}"
            )

            // Any one condition skips the ad. Elapsed time is truncated to whole seconds and skips
            // while it is at most AppConfig.interstitialIntervalSeconds: with the last ad 45 000
            // ms ago and an interval of 60, 45 <= 60 skips. With lastAdTimestamp still 0, the
            // elapsed value is the whole epoch time. A true checking flag means another show is
            // under way.
            if (BillingManager.isPremium || BillingManager.premiumState.d() != false || activity.getSharedPreferences(
                    "app_data",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("premium_user", false) || (!BundleUtils.isConnected(
                    activity
                )) || TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - lastAdTimestamp).toInt() <= AppConfig.interstitialIntervalSeconds || ApiResponseCache.appOpenShowing || checking
            ) {
                logValue("outside main check", "inter_testing")

                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (m_2.b != null) {
                            m_2.b!!.dismiss()
                        }
                    }
                    m_2.b = null
                } catch (e: IllegalArgumentException) {
                }
                // A skipped ad reports 0 and then 1, the same pair as the offline exit, and also
                // clears checking and pendingAppOpen.
                callback(0)
                callback(1)
                ApiResponseCache.pendingAppOpen = false
                checking = false
                return
            }

            logValue("inside main check", "inter_testing")
            // Set before the branch; the not-ready path clears it at its end, and on the ready
            // path this method leaves it set.
            checking = true
            if (interstitialAd != null && interstitialAd!!.isReady) {
                logValue("ad not null", "inter_testing")
                m_2.l(activity)
                // RowInserter gets the service, activity and callback on a main-dispatcher scope;
                // this method does not invoke the callback on this path.
                CoroutineLauncher.launch(
                    CoroutineLauncher.createScope(CoroutineDispatchers.main),
                    null,
                    RowInserter(messagingService, activity, callback, null),
                    3
                )
            } else {


                logValue("ad null", "inter_testing")

                // The caller gets 0 and 1 before the load starts, so it goes on without an ad
                // instead of waiting for the load.
                callback(0)
                callback(1)
                Log.d(
                    "interstitial_ad_log",
                    "showAndLoadInterstitial: loading inner interstitial"
                )
                loadInterstitial(activity, "ca-app-pub-0000000000000000/0000000000", loadedCallback)
                // Placed after the load call: loadInterstitial leaves loading set whenever it
                // starts a load. pendingAppOpen is therefore cleared only when an ad object
                // already exists but is not ready and no load is flagged.
                if (!loading) {
                    ApiResponseCache.pendingAppOpen = false
                }
                try {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        if (m_2.b != null) {
                            m_2.b!!.dismiss()
                        }
                    }
                    m_2.b = null
                } catch (e: IllegalArgumentException) {
                }
                checking = false
            }
        }


        public fun loadInterstitial(
            activity: Activity,
            adId: String,
            loaded: (Int) -> Unit
        ) {
            // Without a messagingService nothing happens and loaded is never called.
            val application = activity.application as App
            val messagingService = application.messagingService
            if (messagingService != null) {
                if (!BillingManager.isPremium && BillingManager.premiumState.d() == false && !activity.getSharedPreferences(
                        "app_data",
                        Context.MODE_PRIVATE
                    )
                        .getBoolean(
                            "premium_user", false
                        )
                ) {
                    Log.i(
                        "interstitial_ad_log", "calllllll-------: $interstitialAd  loading: $loading"
                    )
                }
                // One ad object and one load at a time: a call made while an ad exists or loading
                // is true returns without touching loaded, so that caller gets no result from this
                // method.
                if (interstitialAd == null && !loading) {
                    // Set before any outcome and not cleared in this method, including on the
                    // offline or premium branch below.
                    loading = true
                    Log.i(
                        "interstitial_ad_log",
                        "Ad Call with ID: YOUR_APPLOVIN_AD_UNIT_ID"
                    )
                    logValue("loadApplovinInterstitialAd", "interstitial_ad_log_applovin")
                    // Offline or premium: no ad is created; the service's stored ActivityCallback
                    // gets false and a CallbackRunnable with 1 is posted to the UI thread.
                    if (!isNetworkAvailable(activity) || BillingManager.isPremium || BillingManager.premiumState.d() != false || activity.getSharedPreferences(
                            "app_data",
                            Context.MODE_PRIVATE
                        )
                            .getBoolean("premium_user", false)
                    ) {

                        // messagingService.c still holds the callback from an earlier load here,
                        // because this call's callback is stored only at the end.
                        val activityCallback = messagingService.c as ActivityCallback?
                        if (activityCallback != null) {
                            activityCallback.onLoadResult(false)
                        }
                        activity.runOnUiThread(
                            CallbackRunnable(
                                messagingService,
                                1
                            )
                        )
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                if (m_2.b != null) {
                                    m_2.b!!.dismiss()
                                }
                            }
                            m_2.b = null
                        } catch (e: IllegalArgumentException) {
                        }
                    } else {
                        if (interstitialAd == null) {
                            // Created once and kept in the companion; the listener gets 21, the
                            // activity and the service.
                            interstitialAd =
                                MaxInterstitialAd("YOUR_APPLOVIN_AD_UNIT_ID", activity)
                            interstitialAd!!.setListener(
                                InterstitialAdListener(
                                    21, activity, messagingService
                                )
                            )
                            logValue(
                                "Ad Loading called with id: YOUR_APPLOVIN_AD_UNIT_ID",
                                "interstitial_ad_log_applovin"
                            )
                            if (interstitialAd != null) {
                                interstitialAd!!.loadAd()
                            }
                        } else {

                            val activityCallback = messagingService.c as ActivityCallback?
                            if (activityCallback != null) {
                                activityCallback.onLoadResult(true)
                            }
                            activity.runOnUiThread(
                                CallbackRunnable(
                                    messagingService,
                                    0
                                )
                            )
                        }
                    }
                    // Stored after the results above were sent, so this call's loaded replaces the
                    // previous callback on the service rather than receiving those results.
                    messagingService.c = ActivityCallback(loaded)
                }
            }
        }

        fun getInstance(context: FragmentActivity): AdsManager {
            // Returns an existing instance without locking; otherwise it locks the companion and
            // checks again, so a caller that waited for the lock does not build a second
            // AdsManager.
            return AdsManager.instance ?: synchronized(this) {
                AdsManager.instance ?: AdsManager(context).also { AdsManager.instance = it }
            }
        }

        /**
         * Epoch milliseconds, compared with Calendar time in the interval check; also exposed as
         * loadTime.
         */
        var lastAdTimestamp: Long = 0
        /**
         * True while a show is being handled; makes showAndLoadInterstitial skip and report 0 then
         * 1.
         */
        var checking = false
        /**
         * True once a load has started; blocks a second load and decides whether pendingAppOpen is
         * cleared.
         */
        var loading = false
        /**
         * The single ad instance, created by loadInterstitial and reused by later shows and loads.
         */
        var interstitialAd: MaxInterstitialAd? = null

        // Callers use these names for the same state and calls.
        var isLoading: Boolean
            get() = loading
            /**
             * JvmName gives Java callers setIsLoading instead of the default setLoading.
             */
            @JvmName("setIsLoading") set(value) { loading = value }
        var loadTime: Long
            get() = lastAdTimestamp
            set(value) { lastAdTimestamp = value }

        /**
         * Same parameters and result as loadInterstitial; adUnitId is passed on as adId.
         */
        fun loadAd(activity: Activity, adUnitId: String, loaded: (Int) -> Unit) =
            loadInterstitial(activity, adUnitId, loaded)

        fun showAd(activity: FragmentActivity, callback: (Int) -> Unit) =
            showAndLoadInterstitial(activity, callback)

        /**
         * The loads started after a show found no ready ad: they only prepare the next show, so
         * their result is logged.
         */
        private val showCallback: (Int) -> Unit = { logValue("reload after show: $it", "interstitial_ad_log") }
        /**
         * Same role for the load started by showAndLoadInterstitial, with its own log text so the
         * two reload paths can be told apart.
         */
        private val loadedCallback: (Int) -> Unit = { logValue("reload after show and load: $it", "interstitial_ad_log") }
    }
}
