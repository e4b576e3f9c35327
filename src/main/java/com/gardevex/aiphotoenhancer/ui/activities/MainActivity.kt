/*
 * MainActivity hosts the navigation graph and bottom navigation, and applies the stored app
 * language before any resources load. On the first creation in a process it also starts billing,
 * attribution and analytics SDKs, caps the font scale, captures an image shared in and counts app
 * opens. attachBaseContext runs before onCreate, so the locale it picks is in place when the
 * layout inflates and when onCreate reads Locale.getDefault() for layout direction. The analytics
 * helpers fetch the FirebaseAnalytics instance on demand, so they work whether or not onCreate has
 * run. showBannerAd builds one MaxAdView per activity and reuses it, and onDestroy destroys it.
 * The companion flags are process-wide and are updated by the lifecycle callbacks.
 */
package com.gardevex.aiphotoenhancer.ui.activities

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.F_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import appevents.AppEventsActivator
import app.ads3.BannerAdHolder
import app.ads3.BannerAdListener
import app.collections.BillingState
import billingcallbacks.ConnectionListener
import billingclient.BillingClientBuilder
import app.support.ActivityContextHolder
import billingparams.PendingPurchasesSetting
import com.applovin.mediation.ads.MaxAdView
import com.facebook.D_2
import com.facebook.n_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.o_2
import com.gardevex.aiphotoenhancer.App
import com.gardevex.aiphotoenhancer.R
import com.smaato.sdk.core.dnsbasedresource.a_2
import com.smaato.sdk.video.ad.d_2
import com.tenjin.android.TenjinSDK
import compat.ConfigLocaleHelper
import compat.LocaleManagerHelper
import app.state.NetworkViewModel
import core.SdkLogger
import coroutine.context.CoroutineDispatchers
import coroutine.context.CoroutineLauncher
import app.crash2.CrashGuard
import databinding.ActivityMainBinding
import events.DeviceInfoHolder
import events.ErrorReporter
import events.EventManager
import events.EventTask
import iap.IapTracker
import iaplisteners.IapPurchaseListener
import app.ads2.InterstitialAds
import languagedata.Languages
import locale.LocaleListCompat
import logging.BillingLogger
import app.main.BackgroundWorkCoroutine
import app.main.LifecycleWaitCoroutine
import app.main.MainLazyInit
import app.main.MainNavListener
import app.photo.handlers.MainViewModel
import navhelper.ActivityCallback
import navhelper.NavigationExt
import ui.navigation.NavigationViewUpdater
import network.NetworkUtil
import app.billing.BillingManager
import sdkutils.SdkUtils
import tasks.FlagTask
import tasks.StartupTask
import app.task.TaggedDelegate
import tiktok.CrashHandler
import tiktok.TikTokConfig
import tiktok.TikTokSdk
import utils.AppConstants
import utils.LocaleContextWrapper
import utils.isInternetConnected
import utils.logMessage
import utils.prepareAdContainer
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class MainActivity : AppCompatActivity() {
    var isAdsDisabled: Boolean = false
    /**
     * Created on first access. showBannerAd stores the single MaxAdView here and later calls reuse
     * it, and onDestroy reads it back to destroy the view.
     */
    private val bannerAdManager by lazy { BannerAdHolder(this) }
    var selectedTab = 0
    /**
     * Inflated lazily. onCreate passes its root to setContentView before anything looks up the nav
     * host or the ad container inside it.
     */
    val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Each logging helper checks isInitialized and fetches the instance first, so no path reads
     * this before it is set.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    val selectedItemLiveData = F_2(0)
    val premiumStatus = F_2(false)
    val adLoadedStatus = F_2(false)
    val consentStatus = F_2(false)
    val forceUpdateStatus = F_2(false)
    var isProcessing: Boolean = false
    /**
     * Filled from an ACTION_SEND image intent in onCreate (first run only) or onNewIntent. Screens
     * read it through fromDeepLinkingHandler.
     */
    var sharedImageUri: Uri? = null
    var app: App? = null
    val analyticsTracker = lazy(MainLazyInit<MainViewModel>(this, 2))

    /**
     * Companion values live for the whole process, so they survive recreate() and are shared by
     * every MainActivity instance.
     */
    companion object {
        @JvmField
        var launchTimestamp = 0L
        @JvmField
        var pendingShareText = ""
        @JvmField
        var isSplashShown = true
        @JvmField
        var isPaused = true
        @JvmField
        var isFirstLaunch = false
        @JvmField
        var isStopped = true
        @JvmField
        var lastEventName = ""

        // The screens read and write the same "source" string under these names.
        var premiumSource: String
            get() = lastEventName
            set(value) { lastEventName = value }
        // For example, setting offerSource to "banner" makes premiumSource, entryPoint,
        // pendingEvent and logEventtName all return "banner".
        var offerSource: String
            get() = lastEventName
            set(value) { lastEventName = value }
        var entryPoint: String
            get() = lastEventName
            set(value) { lastEventName = value }
        var pendingEvent: String
            get() = lastEventName
            set(value) { lastEventName = value }
        var logEventtName: String
            get() = lastEventName
            set(value) { lastEventName = value }

        // All three names resolve to the same "MainActivity" string.
        const val TAG = "MainActivity"
        const val tag = TAG
        const val logTag = TAG

        /** Logs an analytics event from code that holds no activity; analytics is reached through the app. */
        fun logEvent(name: String) {
            // The body only writes the name to logcat under the Event_Analytics tag. It makes no
            // Firebase call.
            Log.d("Event_Analytics", name)
        }
    }

    /** The image shared into the app, as home reads it. */
    var fromDeepLinkingHandler: Uri?
        get() = sharedImageUri
        set(value) { sharedImageUri = value }

    /** Home's events and the app-promo state (0/1 may show, 2 closed). */
    val timerEvent = F_2(false)
    /**
     * These are four separate objects, each created with false. Only promoState, below, is a plain
     * field.
     */
    val homeReadyEvent = F_2(false)
    val homeRefreshEvent = F_2(false)
    val imagesUpdatedEvent = F_2(false)
    var promoState: Int = 0

    /** True while an image goes through the colorize flow rather than enhance; one flag under its names. */
    var isColorizeMode: Boolean = false
    /** Set when an onboarding page's Next is tapped (the pages' loading flag). */
    var isLoading: Boolean = false
    var isColorizeFlow: Boolean
        get() = isColorizeMode
        set(value) { isColorizeMode = value }
    /**
     * These are read-only views of isColorizeMode, so changing the mode has to go through
     * isColorizeMode or isColorizeFlow.
     */
    val isColorize: Boolean get() = isColorizeMode
    val isColorizing: Boolean get() = isColorizeMode

    /** A save is under way on a result screen (the preview's and the colorize result's names). */
    val isSaveInProgress = F_2(false)
    /**
     * Returns the same object as isSaveInProgress, so both names observe and update one state.
     */
    val saveInProgress get() = isSaveInProgress

    /** The screens log events and screen views under these names. */
    fun logEvent(value: String, logToFirebase: Boolean) = logAnalyticsEvent(value, logToFirebase)

    /**
     * Forwards to logScreenView, which sends the screen_view event.
     */
    fun setCurrentScreen(value: String) = logScreenView(value)

    /**
     * Picks the UI language before any resources are resolved. The stored "pd" code wins.
     * Otherwise the device's first locale is used, and English is the fallback when the code is
     * not in Languages.all().
     */
    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            // This starting value is kept only when, on API 33 and above, the locale system
            // service lookup returns null.
            var localeList = LocaleListCompat.b
            if (Build.VERSION.SDK_INT >= 33) {
                val localeManager = base.getSystemService("locale")
                if (localeManager != null) {
                    localeList = LocaleListCompat.f(LocaleManagerHelper.getSystemLocales(localeManager))
                }
            } else {
                // Below API 33, the locales come from the system-wide configuration, not this
                // app's resources.
                localeList = ConfigLocaleHelper.getLocales(Resources.getSystem().configuration)
            }
            val localeStr = localeList.toLanguageTags()
            // Worked example: tags "en-US,fr-FR" become "en-US" after substringBefore, and then
            // "en" after take(2).
            val localeCode = localeStr.substringBefore(",").take(2)
            val languageCode = base.getSharedPreferences("app_data", 0).getString("pd", localeCode) as String
            // If neither the stored code nor the device code matches an entry, first{} picks the
            // English entry. first{} throws if Languages has no entry named "English".
            var selectedLanguage = Languages.all().find { it.languageCode == languageCode }
            if (selectedLanguage == null) {
                selectedLanguage = Languages.all().first { it.languageName == "English" }
            }
            val languageCodeToSet = selectedLanguage.languageCode
            val configuration = base.resources.configuration
            val primaryLocale = configuration.locales.get(0)
            // The locale is replaced only when it differs. Locale.setDefault also changes the
            // process default, which onCreate later reads for layout direction.
            if (languageCodeToSet.length > 0 && primaryLocale.language != languageCodeToSet) {
                val desiredLanguageLocale = Locale(languageCodeToSet)
                Locale.setDefault(desiredLanguageLocale)
                configuration.setLocale(desiredLanguageLocale)
            }
            // The new context carries the chosen locale. It is wrapped in LocaleContextWrapper
            // before being attached as this activity's base.
            val context = base.createConfigurationContext(configuration)
            super.attachBaseContext(LocaleContextWrapper(context))
        } else {
            // A null base is passed straight through with no locale change.
            super.attachBaseContext(base)
        }
    }

    /**
     * Does nothing when logToFirebase is false. Otherwise it normalises the name and sends it as
     * both the event name and a parameter key and value. The two caught exception types are
     * swallowed, so a rejected name drops only that event.
     */
    fun logAnalyticsEvent(value: String, logToFirebase: Boolean) {
        if (logToFirebase) {
            try {
                if (!::firebaseAnalytics.isInitialized) {
                    this.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                }
                // Worked example: " Photo Saved " becomes "photo saved" and then "photo_saved".
                // Only spaces are replaced, and other characters pass through unchanged.
                val formattedEventName = value.trim().toString().lowercase(Locale.ROOT)
                    .replace(" ", "_")
                val bundle = Bundle()
                bundle.putString(formattedEventName, formattedEventName)
                Log.d("Event_Analytics", formattedEventName)
                firebaseAnalytics.logEvent(formattedEventName, bundle)
            } catch (error: IllegalStateException) {
            } catch (error: IllegalArgumentException) {
            }
        }
    }

    /**
     * Always logs the fixed event "storage_failed_m". The caller's text, normalised the same way
     * as in logAnalyticsEvent, goes in a parameter of the same name. For example, "Write Denied"
     * becomes "write_denied".
     */
    fun logStorageFailure(value: String) {
        try {
            if (!::firebaseAnalytics.isInitialized) {
                this.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            val formattedAction = value.trim().toString().lowercase(Locale.ROOT)
                .replace(" ", "_")
            val bundle = Bundle()
            bundle.putString("storage_failed_m", formattedAction)
            Log.d("Event_Analytics", formattedAction)
            firebaseAnalytics.logEvent("storage_failed_m", bundle)
        } catch (error: IllegalStateException) {
        } catch (error: IllegalArgumentException) {
        }
    }

    /**
     * Sends a screen_view event with the raw, un-normalised value as screen_name.
     */
    fun logScreenView(value: String) {
        try {
            if (!::firebaseAnalytics.isInitialized) {
                this.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            }
            val bundle = Bundle()
            bundle.putString("screen_name", value)
            firebaseAnalytics.logEvent("screen_view", bundle)
        } catch (error: IllegalStateException) {
        } catch (error: IllegalArgumentException) {
        }
        // Passing false makes logAnalyticsEvent return without logging, so nothing more is sent
        // here.
        logAnalyticsEvent(value, false)
    }

    /**
     * Shows a banner only when the caller asks for one, no purchase is recorded, the network is up
     * and the current destination is not excluded. Every failed check falls through to hiding the
     * container. An existing MaxAdView is made visible again rather than rebuilt.
     */
    fun showBannerAd(showAd: Boolean) {
        if (showAd && !BillingManager.isAlreadyPurchased) {
            val premiumLiveData = BillingManager.premiumLiveData
            // The banner is hidden on these navigation destinations
            if (premiumLiveData.d() == false && NetworkUtil.isNetworkAvailable(this)
                && NavigationExt.findNavController(this).g()?.h != 2131297709
                && NavigationExt.findNavController(this).g()?.h != 2131297889
                && NavigationExt.findNavController(this).g()?.h != 2131297843
                && NavigationExt.findNavController(this).g()?.h != 2131296865
                && NavigationExt.findNavController(this).g()?.h != 2131297289
                && NavigationExt.findNavController(this).g()?.h != 2131297719
                && NavigationExt.findNavController(this).g()?.h != 2131296710
                && NavigationExt.findNavController(this).g()?.h != 2131297711
                && NavigationExt.findNavController(this).g()?.h != 2131297712
                && NavigationExt.findNavController(this).g()?.h != 2131297713
                && NavigationExt.findNavController(this).g()?.h != 2131297714
                && NavigationExt.findNavController(this).g()?.h != 2131297715
                && NavigationExt.findNavController(this).g()?.h != 2131296439
                && NavigationExt.findNavController(this).g()?.h != 2131296861
            ) {
                // Reuse path: the ad view already exists, so the container only needs to be
                // visible.
                if (this.bannerAdManager.maxAdView != null) {
                    binding.adViewContainer.visibility = View.VISIBLE
                    return
                }
                val adView = this.bannerAdManager
                val adContainer = binding.adViewContainer
                logMessage("createBannerAd", "banner_ad_log")
                // The purchase and premium checks are repeated, and connectivity is checked again
                // through isInternetConnected, before a new view is created. If any of these
                // fails, the container is hidden.
                if (!BillingManager.isAlreadyPurchased && premiumLiveData.d() == false && isInternetConnected(this)) {
                    // The view is stored in the holder before its listener is attached, so
                    // BannerAdListener receives a holder that already contains this view.
                    val newAdView = MaxAdView("YOUR_AD_UNIT_ID", this)
                    adView.maxAdView = newAdView
                    newAdView.setListener(BannerAdListener(adView, adContainer, this))
                    val currentAdView2 = adView.maxAdView
                    if (currentAdView2 != null) {
                        currentAdView2.setRevenueListener(a_2(20))
                    }
                    // Width -1 is MATCH_PARENT. The height comes from the mrec_height dimension.
                    val height = this.getResources().getDimensionPixelSize(R.dimen.mrec_height)
                    val currentAdView3 = adView.maxAdView
                    if (currentAdView3 != null) {
                        currentAdView3.setLayoutParams(FrameLayout.LayoutParams(-1, height))
                    }
                    val currentAdView4 = adView.maxAdView
                    if (currentAdView4 != null) {
                        currentAdView4.setBackgroundColor(
                            this.getResources().getColor(android.R.color.background_light)
                        )
                    }
                    val currentAdView5 = adView.maxAdView
                    if (currentAdView5 != null) {
                        currentAdView5.loadAd()
                    }
                } else {
                    adContainer.visibility = View.GONE
                }
                // Runs whether or not a new view was created, after the container's visibility has
                // been set.
                prepareAdContainer(binding.adViewContainer)
                return
            }
        }
        // Reached when showAd is false, a purchase exists, or any condition in the outer check
        // fails.
        binding.adViewContainer.visibility = View.GONE
    }

    /**
     * Handles request code 1000, the force-update flow according to its log line. A result of -1
     * (RESULT_OK) finishes and recreates the activity. Any exception from that pair is ignored,
     * and the result code is logged in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == -1) {
                try {
                    this.finish()
                    this.recreate()
                } catch (error: Exception) {
                }
            }
            Log.i("MainActivity", "onActivityResult: force update result $resultCode  -1")
        }
    }

    /**
     * The layout is set first because the nav host lookup below needs the inflated view tree. The
     * first-run block then starts the SDKs before navigation is wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = binding.root
        this.setContentView(content)
        logMessage("onCreate", "MainActivity")
        // The setup below runs only when isFirstLaunch is false. The flag starts false for the
        // process, so the first MainActivity created runs all of it, including share-intent
        // handling and the open counter; a theme change sets it true so that the recreated
        // instance skips it once, and the else branch clears it again.
        if (!isFirstLaunch) {
            // Tenjin is set up with the API key from AppConstants, marked as a Google Play
            // install, and connected.
            val tenjin = TenjinSDK.getInstance(this, AppConstants.tenjinApiKey)
            tenjin.setAppStore(TenjinSDK.AppStoreType.googleplay)
            tenjin.connect()

            // Billing setup
            Log.i("billing", "setUpConnection: ")
            getSharedPreferences("app_data", 0).getBoolean("premium_user", false)
            BillingManager.premiumLiveData.h(true)
            val billingConnector = o_2(this)
            // addAll appends to the shared BillingState lists, so each run of this block adds
            // these IDs again.
            val subscriptionIds = mutableListOf(
                "weekly-pro", "premium", "quaterly-subs", "monthly",
                "weekly", "quarterly-trial", "monthly-trial", "weekly-trial"
            )
            BillingState.subscriptionIds.addAll(subscriptionIds)
            val inAppProductIds = mutableListOf("lifetime_purchase")
            BillingState.inAppProductIds.addAll(inAppProductIds)
            BillingState.isSetUp = true
            BillingState.billingCallback = ActivityContextHolder(this, 1)
            BillingManager.billingConnector = billingConnector
            // Only one billing client is built per process. A later run reuses the stored client
            // and does not start another connection.
            if (BillingState.billingClient == null) {
                BillingLogger.log("Setup new billing client")
                val purchasesListener = d_2(billingConnector, 5)
                val builder = BillingClientBuilder(this)
                builder.purchasesUpdatedListener = purchasesListener
                builder.pendingPurchases = PendingPurchasesSetting(7)
                BillingState.billingClient = builder.build()
                BillingLogger.log("Connect start with Google Play")
                BillingState.billingClient?.startConnection(ConnectionListener(billingConnector, 17))
            }
            if (BillingManager.billingConnector != null) {
                BillingState.purchaseCallback = ActivityCallback(this, 24)
            }
            // Background work starts on the background dispatcher scope. Unlike the coroutine at
            // the end of onCreate, it is not tied to this activity's lifecycle.
            CoroutineLauncher.launch(
                CoroutineLauncher.createScope(CoroutineDispatchers.background),
                null,
                BackgroundWorkCoroutine(this, null),
                3
            )

            // TikTok SDK initialisation
            val config = TikTokConfig(this)
            // The appId set here is checked later against the package-name pattern.
            // "com.example.photoenhancer" passes because each of its dot-separated segments starts
            // with a letter.
            if (!TextUtils.isEmpty("com.example.photoenhancer")) {
                config.appId = "com.example.photoenhancer"
            }
            val ttAppId = AppConstants.tiktokAppIds
            config.ttAppId = ttAppId
            try {
                // Spaces are removed before splitting. For example, "123, 456" yields
                // ["123","456"] and a numeric value of 123. A non-numeric first ID throws, and the
                // catch leaves the remaining fields unset.
                config.ttAppIds = Pattern.compile(",").split(ttAppId.replace(" ", ""))
                val firstId = config.ttAppIds[0]
                config.ttAppIdValue = BigInteger(firstId)
            } catch (error: Throwable) {
            }
            config.autoIapTrack = true
            // The SDK is configured only once per process. A later first-run block skips straight
            // to the flush check below.
            if (TikTokSdk.instance == null) {
                val startTime = System.currentTimeMillis()
                try {
                    // The new handler receives the previous default handler, so crashes still
                    // reach it.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
                } catch (error: Exception) {
                }
                val sdk = TikTokSdk()
                TikTokSdk.logLevel = config.logLevel
                TikTokSdk.logger = SdkLogger("M8.c", TikTokSdk.logLevel)
                if (!TextUtils.isEmpty(config.appId)) {
                    val appId = config.appId
                    if (!Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+$").matcher(appId).matches()) {
                        config.appId = ""
                        TikTokSdk.logger.warn("Invalid App Id!")
                    }
                } else {
                    config.appId = ""
                    TikTokSdk.logger.warn("Invalid App Id!")
                }
                val currentTtAppId = config.ttAppId
                // The raw ttAppId must be digits separated by commas with no spaces. "123,456"
                // passes. "123, 456" fails, and all three ID fields are reset to empty or zero
                // even if the split above succeeded.
                if (currentTtAppId == null || !Pattern.compile("^(\\d+,)*\\d+$").matcher(currentTtAppId).matches()) {
                    config.ttAppId = ""
                    config.ttAppIds = arrayOf("")
                    config.ttAppIdValue = BigInteger("0")
                    TikTokSdk.logger.warn("Invalid TikTok App Id!")
                }
                TikTokSdk.logger.debug(
                    "appId: %s, TTAppId: %s, autoIapTrack: %s",
                    config.appId, config.ttAppId, config.autoIapTrack
                )
                TikTokSdk.config = config
                // started takes its value from delayStart. When delayStart is false, the check at
                // the end of this section sees started as false and triggers a flush at once.
                TikTokSdk.started = AtomicBoolean(config.delayStart)
                val suspended = TikTokSdk.suspended
                suspended.set(false)
                suspended.get()
                TikTokSdk.stopped.set(false)
                TikTokSdk.instance = sdk
                val sdkApplication = TikTokSdk.currentApplication()
                DeviceInfoHolder.instance.deviceInfo = SdkUtils.collectDeviceInfo(sdkApplication)
                // The event manager takes its flush interval, disabled events and debug flag from
                // the config built above.
                val eventManager = EventManager(config.flushTime, config.disabledEvents, config.debugMode)
                TikTokSdk.eventManager = eventManager
                val initialized = TikTokSdk.initialized
                EventManager.runAsync(StartupTask(4))
                EventManager.runAsync(StartupTask(5))
                EventManager.runAsync(FlagTask(initialized, 8))
                EventManager.runAsync(StartupTask(6))
                val flushTask = EventTask(eventManager, 2)
                try {
                    // The flush task is scheduled with no delay. A scheduling failure is passed to
                    // ErrorReporter and does not stop start-up.
                    EventManager.executor.schedule(flushTask, 0, TimeUnit.SECONDS)
                } catch (error: Exception) {
                    ErrorReporter.report(2, "N8.e", error)
                }
                // init_start carries the start time, and init_end below records the elapsed
                // milliseconds as "latency".
                EventManager.trackInternal("init_start", SdkUtils.baseMeta(startTime))
                // IAP tracking builds its own billing client on the Application, separate from
                // BillingState.billingClient. Any failure is logged and not thrown.
                if (config.autoIapTrack) {
                    try {
                        if (TikTokSdk.currentApplication() != null) {
                            val iapApplication = TikTokSdk.currentApplication()
                            val iapListener = IapPurchaseListener(5)
                            val iapBuilder = BillingClientBuilder(iapApplication)
                            iapBuilder.purchasesUpdatedListener = iapListener
                            iapBuilder.pendingPurchases = PendingPurchasesSetting(7)
                            IapTracker.billingClient = iapBuilder.build()
                            IapTracker.connect()
                        }
                    } catch (error: Throwable) {
                        IapTracker.logger.error(error, "register Iap track error")
                    }
                }
                try {
                    val endTime = System.currentTimeMillis()
                    val meta = SdkUtils.baseMeta(null).put("latency", endTime - startTime)
                    EventManager.trackInternal("init_end", meta)
                } catch (error: Exception) {
                }
            }
            // Also runs when the SDK was configured earlier in the process. The flush is forced
            // once, and started is set true so the next run skips it.
            if (TikTokSdk.eventManager != null && !TikTokSdk.started.get()) {
                TikTokSdk.started.set(true)
                val eventManager = TikTokSdk.eventManager
                eventManager.logger.info("FORCE_FLUSH triggered flush")
                EventManager.runAsync(EventTask(eventManager, 1))
            }

            // Facebook SDK initialisation
            val facebookAppId = AppConstants.facebookAppId
            com.facebook.internal.f_2.h(facebookAppId, "applicationId")
            n_2.d = facebookAppId
            n_2.f = AppConstants.facebookClientToken
            n_2.j(this)
            n_2.s = true
            // Each of the three blocks below is skipped while CrashGuard reports D_2 as crashing.
            // Each one marks a D_2 setting with c = true and a timestamp, then branches on D_2.b.
            // Any Throwable is handed to CrashGuard.handleThrowable rather than thrown.
            if (!CrashGuard.isCrashing(D_2::class.java)) {
                try {
                    val setting = D_2.d
                    setting.c = true
                    setting.d = System.currentTimeMillis()
                    if (D_2.b.get()) {
                        D_2.a.m(setting)
                    } else {
                        D_2.a.e()
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleThrowable(D_2::class.java, error)
                }
            }
            n_2.s = true
            if (!CrashGuard.isCrashing(D_2::class.java)) {
                try {
                    val setting = D_2.e
                    setting.c = true
                    setting.d = System.currentTimeMillis()
                    if (D_2.b.get()) {
                        D_2.a.m(setting)
                    } else {
                        D_2.a.e()
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleThrowable(D_2::class.java, error)
                }
            }
            // The cast throws if n_2.a() is not an Application.
            val facebookApplication = n_2.a() as Application
            AppEventsActivator.activateApp(facebookApplication, n_2.b())
            if (!CrashGuard.isCrashing(D_2::class.java)) {
                try {
                    val setting = D_2.f
                    setting.c = true
                    setting.d = System.currentTimeMillis()
                    if (D_2.b.get()) {
                        D_2.a.m(setting)
                    } else {
                        D_2.a.e()
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleThrowable(D_2::class.java, error)
                }
            }

            // Cap the font scale at 0.9
            val configuration = resources.configuration
            // Worked example: a system font scale of 1.3 becomes 0.9. With a density of 2.75,
            // scaledDensity becomes 0.9 × 2.75 = 2.475. Scales of 0.9 or below are left alone.
            if (configuration.fontScale > 0.9) {
                configuration.fontScale = 0.9f
                val displayMetrics = resources.displayMetrics
                val windowManager = getSystemService("window") as WindowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density
                val currentResources = resources
                if (currentResources != null) {
                    currentResources.updateConfiguration(configuration, displayMetrics)
                }
            }
            val displayConfiguration = resources.configuration
            val displayMetrics = resources.displayMetrics
            val windowManager = getSystemService("window") as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.density *= 1.0f
            displayMetrics.densityDpi = (displayMetrics.densityDpi * 1.0f).toInt()
            displayMetrics.scaledDensity *= 1.0f
            resources.updateConfiguration(displayConfiguration, displayMetrics)

            if (intent.action == "android.intent.action.SEND") {
                val type = intent.type
                if (type != null && type.startsWith("image/")) {
                    val imageUri = intent.getParcelableExtra<Uri>("android.intent.extra.STREAM")
                    if (imageUri != null) {
                        logMessage("onCreate: imageUri -> $imageUri", "MainActivity")
                        this.sharedImageUri = imageUri
                    }
                }
            }

            // App open counter, stored under the key "0"
            if (getSharedPreferences("app_data", 0).getInt("LANGUAGE_SET", 0) == 0) {
                val runCountEditor = getSharedPreferences("app_data", 0).edit()
                runCountEditor.putInt("APP_RUN_COUNT", 0).apply()
                runCountEditor.apply()
                val openCountEditor = getSharedPreferences("app_data", 0).edit()
                openCountEditor.putString("0", "0").apply()
                openCountEditor.apply()
            }
            val storedOpenCount = getSharedPreferences("app_data", 0).getString("0", "0") as String
            // Worked example: a stored "4" becomes "5", and the event app_open_count_5 is logged.
            // toInt throws if the stored string is not numeric.
            val openCount = (storedOpenCount.toInt() + 1).toString()
            val countEditor = getSharedPreferences("app_data", 0).edit()
            countEditor.putString("0", openCount).apply()
            countEditor.apply()
            Log.d("Analytics", "app_open_count_$openCount")
            logAnalyticsEvent("app_open_count_$openCount", true)
        } else {
            // Clears the one-time skip, so the next MainActivity created runs the full setup
            // again.
            isFirstLaunch = false
        }
        // While "first" is still "1", the layout direction follows the default locale, which
        // attachBaseContext may already have replaced. Afterwards it follows the stored "pd" code,
        // defaulting to "en". Arabic, Urdu and Persian get direction 1 (RTL), and all others get 0
        // (LTR).
        val pd = getSharedPreferences("app_data", 0).getString("first", "1") as String
        val languageCode = "en"
        if (pd == "1") {
            val languages = arrayOf("ar", "ur", "fa")
            val deviceLanguage = Locale.getDefault().language
            if (languages.contains(deviceLanguage)) {
                this.getWindow().getDecorView().setLayoutDirection(1)
            } else {
                this.getWindow().getDecorView().setLayoutDirection(0)
            }
        } else {
            val languages = arrayOf("ar", "ur", "fa")
            val appLanguage = getSharedPreferences("app_data", 0).getString("pd", languageCode) as String
            if (appLanguage in languages) {
                this.getWindow().getDecorView().setLayoutDirection(1)
            } else {
                this.getWindow().getDecorView().setLayoutDirection(0)
            }
        }
        NetworkViewModel(this)
        // Wires the bottom navigation to the nav controller. Any failure, such as the fragment not
        // being a NavHostFragment, is swallowed and leaves navigation unwired.
        try {
            val fragmentManager = this.getSupportFragmentManager()
            val navHostFragment =
                fragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            val navController = navHostFragment.navController
            val bottomNavigationView = binding.bottomNav
            bottomNavigationView.setOnItemSelectedListener(d_2(navController, 14))
            val weakReference = WeakReference(bottomNavigationView)
            navController.addOnDestinationChangedListener(NavigationViewUpdater(weakReference, navController))
            val bottomNavMenu = binding.bottomNav
            val navigationListener = TaggedDelegate(18, navController, this)
            // The view keeps a single item-selected listener, so this one replaces the listener
            // set a few lines above. Destination listeners accumulate, so both remain registered.
            bottomNavMenu.setOnItemSelectedListener(navigationListener)
            val navigationListener2 = MainNavListener(this)
            navController.addOnDestinationChangedListener(navigationListener2)
        } catch (error: Exception) {
        }
        // The cast throws if the application context is not App.
        this.app = getApplicationContext() as App
        // Runs in lifecycleScope, so it is cancelled when this activity is destroyed.
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            LifecycleWaitCoroutine(this, null),
            3
        )
    }

    /**
     * Resets the shared interstitial state only when the app has an ad manager. The banner view is
     * always destroyed if present and then cleared, so a new instance builds its own.
     */
    override fun onDestroy() {
        val application = this.getApplication()
        val appInstance = if (application is App) application else null
        if (appInstance != null && appInstance.adManager != null) {
            logMessage("destroyAd:", "interstitial_ad_log_applovin")
            if (InterstitialAds.interstitialAd != null) {
                InterstitialAds.interstitialAd = null
            }
            InterstitialAds.isLoading = false
            InterstitialAds.loadTime = 0L
        }
        val adView = this.bannerAdManager.maxAdView
        if (adView != null) {
            adView.destroy()
        }
        if (this.bannerAdManager.maxAdView != null) {
            this.bannerAdManager.maxAdView = null
        }
        super.onDestroy()
    }

    /**
     * Handles a share into an already running activity. This runs regardless of isFirstLaunch and
     * reads the new intent directly, since setIntent is not called. Any exception is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            logMessage("onNewIntent: ", "MainActivity")
            logMessage("onResume: ${intent.getAction()} ${intent.getType()}", "MainActivity")
            if (intent.getAction() == "android.intent.action.SEND" &&
                intent.getType()?.startsWith("image/") == true
            ) {
                val imageUri = intent.getParcelableExtra<Uri>("android.intent.extra.STREAM")
                if (imageUri != null) {
                    logMessage("onCreate: imageUri -> $imageUri", "MainActivity")
                    this.sharedImageUri = imageUri
                }
            }
            val secCount = NavigationExt.findNavController(this).g()?.h
            // When the controller's g()?.h equals R.id.imageScreen, m() is called on the same
            // controller.
            if (secCount == R.id.imageScreen) {
                NavigationExt.findNavController(this).m()
            }
        } catch (error: Exception) {
        }
    }

    /**
     * The flag is set before super.onPause, so code that runs during the pause already sees it as
     * true.
     */
    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        logMessage("onRestart", "MainActivity")
    }

    /**
     * Both flags are cleared before super.onResume runs.
     */
    override fun onResume() {
        isPaused = false
        logMessage("onResume Activity", "NavigationHandler")
        isStopped = false
        super.onResume()
    }

    /**
     * isStopped goes back to true here, while isPaused was already set in onPause.
     */
    override fun onStop() {
        logMessage("onStop Activity", "NavigationHandler")
        isStopped = true
        super.onStop()
    }
}
