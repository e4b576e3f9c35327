/*
 * Runs the app's launch screen: it clears interstitial ad state, starts background startup work,
 * works out the time-based 50% and 70% premium offer state kept in the "app_data" shared
 * preferences, animates a progress bar, and finally routes the user onward. Control passes from
 * onCreateView to onViewCreated, which launches SplashStartupCoroutine, gathers consent, evaluates
 * the offer timers, observes App.stateLiveData with SplashAdCallback and starts animateProgress.
 * finishProgress stops the bar and launches SplashFinishCoroutine. navigateAhead picks the
 * destination from the premium_user flag, AppConfig.flowStrategy and a persisted APP_RUN_COUNT,
 * sometimes handing off to an interstitial callback. Each navigate helper acts only while the
 * current destination is splash_frag, and it pops the splash off the back stack.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.splash

import android.animation.ValueAnimator
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import app.ads2.ConsentManager
import app.ads2.InterstitialAds
import unnamed.NativeAdManager
import app.eldero.FunctionObserver
import app.billing.BillingManager
import app.cache.AppConfig
import app.data.RowInserter
import app.databinding.FragmentSplashBinding
import app.navigation.callbacks.BaseFragment
import app.prefs.AppContextHolder
import app.premium.callbacks.CountdownViewModel
import app.splash.ProgressAnimationListener
import app.splash.SplashAdCallback
import app.splash.SplashBackHandler
import app.splash.SplashFinishCoroutine
import app.splash.SplashNavigationCallback
import app.splash.SplashStartupCoroutine
import app.ui.util.AppUtils
import app.ui.util.DebouncedClickListener
import app.util.PremiumOfferManager
import app.util.getAppStateHolder
import app.util.isNetworkAvailable
import app.util.logValue
import com.gardevex.aiphotoenhancer.App
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the splash view state: the progress animator, the context holder, and the references to
 * the App and MainActivity. Ad callbacks and coroutines are given `this` and call back into its
 * public methods.
 */
class SplashFragment : BaseFragment() {
    /**
     * Set in onCreateView when a context exists. Every shared-preference read and write here goes
     * through it, so while it is null the offer logic, the startup work and the run counting are
     * all skipped.
     */
    var appContextHolder: AppContextHolder? = null

    /**
     * Created by animateProgress and cancelled by both finishProgress and onDestroyView, so no
     * update listener keeps driving the bar after those points.
     */
    var progressAnimator: ValueAnimator? = null


    /**
     * Set from the application context in onCreateView. It supplies stateLiveData, which is
     * observed in onViewCreated and unobserved in onDestroyView.
     */
    var app: App? = null
    /**
     * Assigned by casting the host activity in onViewCreated. Its consentStatus value is written
     * by the premium offer branches.
     */
    override var mainActivity: MainActivity? = null

    var timerStarted = false
    /**
     * Read only by the continue-button listener, where it adds one extra log line when true.
     */
    var onboardingDone = false


    /**
     * Inflated on first access from the fragment's layoutInflater. onCreateView returns its root,
     * and the other methods reach the views through it.
     */
    val binding: FragmentSplashBinding by lazy { FragmentSplashBinding.inflate(layoutInflater) }

    /**
     * Serves as both the animator duration in milliseconds and the progress bar max, so one
     * progress unit equals one millisecond. It is 20000 by default and is dropped to 2000 before
     * animating for premium users.
     */
    var progressDurationMs = 20000

    /**
     * Scoped to the activity, so the countdown started here is shared with any other fragment that
     * obtains the same CountdownViewModel.
     */
    val viewModel: CountdownViewModel by activityViewModels()

    /**
     * Clears the static interstitial fields (the ad, isLoading and loadTime) so a later load
     * starts from an empty state. It then builds appContextHolder and app, which onViewCreated
     * depends on, before returning the binding root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i("interstitial_ad_log", "destroyAd: ")
        if (InterstitialAds.interstitialAd != null) {
            InterstitialAds.interstitialAd = null
        }
        InterstitialAds.isLoading = false
        InterstitialAds.loadTime = 0L
        // Without a context both fields stay null, and the later preference work is skipped
        // through the null-safe calls.
        context?.let {
            appContextHolder = AppContextHolder(it)
            app = it.applicationContext as App
        }
        // Installs SplashBackHandler through BaseFragment's back-press hook.
        setBackPressedHandler(SplashBackHandler)
        return binding.root


    }

    /**
     * Cancelling the animator first stops ProgressAnimationListener from updating the bar once the
     * view is going away. The observers are removed before super so that viewLifecycleOwner can
     * still be read.
     */
    override fun onDestroyView() {
        progressAnimator?.cancel()


        // Clean up the observer safely
        app?.stateLiveData?.removeObservers(viewLifecycleOwner)


        super.onDestroyView()
    }


    /**
     * The order matters here. Startup work needs the view lifecycle, the offer logic must run
     * before the state observer and the progress bar are set up, and an IllegalStateException in
     * the offer block returns before either of those is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val old = MainActivity.premiumSource
        RowInserter.insert()

        // FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen decor bounds, which lets
        // the splash extend under the system bars.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)


        // Uses viewLifecycleOwner, which only exists after onCreateView has returned a view, so it
        // cannot be moved earlier. It does nothing when appContextHolder is null.
        launchStartupWork()

        activity?.let { feActivity ->
            feActivity.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("premium_user", false).also {}
            // Hide the premium button
            if (true) {
                // The condition is constant, so the premium button is always INVISIBLE here. It
                // keeps its layout space but cannot be seen or tapped.
                binding.btnPremium.visibility = View.INVISIBLE
            }

            // Requires the host to be a MainActivity; any other host throws ClassCastException at
            // this cast.
            mainActivity = activity as MainActivity

            // Any exception from consent gathering is swallowed, so a consent failure never stops
            // the splash from continuing.
            try {
                val consentManager = ConsentManager.getInstance(feActivity)
                consentManager.gatherConsent(feActivity, com.smaato.sdk.video.ad.d_2(consentManager, 15))
            } catch (e: Exception) {
            }



            try {


                // Sends the screen-view and session events before the offer logic runs. It needs a
                // MainActivity host for the same cast reason.
                logSplashAnalytics()
                AppUtils.checkForAppUpdate(feActivity)

                // Resets HomeFragment's static runCountLogged flag on every pass through the
                // splash.
                HomeFragment.runCountLogged = false

                appContextHolder?.let {


                    Log.i(
                        "SplashFragment",
                        "Current: " + System.currentTimeMillis() + "\n saved: " + it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                            .getLong("premiumOffer50StartTime", 0)
                    )
                    // savedTime is the number of milliseconds since premiumOffer50StartTime. When
                    // that key is missing it reads as 0, so savedTime equals currentTime.
                    val currentTime = System.currentTimeMillis()
                    val savedTime =
                        (currentTime - it.context.getSharedPreferences("app_data", MODE_PRIVATE).getLong("premiumOffer50StartTime", 0))

                    // The time left in the 50% offer window. For example, if offer50Duration were
                    // 86,400,000 ms and 3,600,000 ms had passed, the countdown would get
                    // 82,800,000 ms. The value is negative once the window is over, but only the
                    // in-window branch uses it.
                    val newTime = PremiumOfferManager.offer50Duration - savedTime

                    Log.i("SplashFragment", "current diff: $savedTime newTime: $newTime")
                    // Time elapsed since the 50% offer started is still within its duration
                    if (savedTime < PremiumOfferManager.offer50Duration) {

                        // The countdown starts only when the user is not premium by both checks. A
                        // premiumState with no value yet (null) falls through to the else branch
                        // as if the user were premium.
                        if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                            Log.d("SplashFragment", "onViewCreated: timer on for 50% offer")


                            viewModel.startCountdown(newTime)
                            // consentStatus is set to true only on this branch; every other
                            // outcome of the offer logic sets it to false.
                            mainActivity?.consentStatus?.value = true
                        } else {
                            // For a premium user inside the window, both 50% timer flags are
                            // marked and timer50 is cleared. This lets the outside-window logic
                            // treat the 50% offer as finished on a later launch.
                            mainActivity?.consentStatus?.value = false

                            it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                .putBoolean("PREMIUM_OFFER_50_TIMER_STARTED", true).apply()


                            it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                .putBoolean("PREMIUM_OFFER_50_TIMER_ENDED", true).apply()
                            if (it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean("timer50", false)) {

                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit().putBoolean("timer50", false).apply()
                            }
                        }
                    } else {
                        // Past the 50% window, the 70% offer state machine runs, but only if the
                        // 50% timer was ever started.
                        mainActivity?.consentStatus?.value = false

                        if (it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean("PREMIUM_OFFER_50_TIMER_STARTED", false)) {

                            logValue("Timer ended", "SplashFragment")

                            // Marks the 50% timer as ended once, so that the 70% checks below can
                            // pass.
                            if (!it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean("PREMIUM_OFFER_50_TIMER_ENDED", false)) {
                                logValue("After 50 timer", "SplashFragment")
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit().putBoolean("PREMIUM_OFFER_50_TIMER_ENDED", true).apply()

                            }

                            // The 70% start window is measured from the original 50% start.
                            // Elapsed time must lie strictly between offer50Duration +
                            // offer70StartOffset and offer50Duration + offer70EndOffset. For
                            // example, with 24 h, 12 h and 36 h, any value between 36 h and 60 h
                            // qualifies.
                            if (it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_50_TIMER_ENDED", false
                                ) && !it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getBoolean("PREMIUM_OFFER_70_TIMER_STARTED", false) && !it.context.getSharedPreferences(
                                    "app_data", MODE_PRIVATE
                                ).getBoolean("PREMIUM_OFFER_70_TIMER_ENDED", false) &&
                                savedTime > (PremiumOfferManager.offer70StartOffset.toLong() + PremiumOfferManager.offer50Duration)
                                &&
                                savedTime < (PremiumOfferManager.offer70EndOffset.toLong() + PremiumOfferManager.offer50Duration)
                            ) {
                                logValue(
                                    "start timer 70",
                                    "SplashFragment"
                                )

                                // Inside this let, `it` is the Context, and every WorkManager job
                                // of the app is cancelled regardless of tag. After the block, `it`
                                // refers to the AppContextHolder again.
                                context?.let {
                                    logValue("worker canceled", "NotificationWorker")
                                    WorkManager.getInstance(it).cancelAllWork()
                                }





                                // Starting the 70% timer overwrites premiumOffer50StartTime with
                                // now. On later launches, elapsed time is therefore measured from
                                // this moment, and while it stays under offer50Duration the
                                // in-window branch above runs again.
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putBoolean("PREMIUM_OFFER_70_TIMER_STARTED", true).apply()
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putLong("premiumOffer50StartTime", currentTime).apply()

                            } else if (it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_50_TIMER_ENDED", false
                                ) && it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_70_TIMER_STARTED", false
                                ) && !it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_70_TIMER_ENDED", false
                                )
                                && currentTime >= it.context.getSharedPreferences(
                                    "app_data", MODE_PRIVATE
                                ).getLong(
                                    "premiumOffer50StartTime", 0L
                                ) + PremiumOfferManager.offer70Duration()) {
                                // Ends the 70% offer once offer70Duration() has passed since the
                                // reset start time. This check runs only after the start and
                                // before the end flag is set.
                                logValue("end timer 70", "SplashFragment")
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putBoolean("PREMIUM_OFFER_70_TIMER_ENDED", true).apply()
                            }
                            else if (it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_50_TIMER_ENDED", false
                                ) && !it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_70_TIMER_STARTED", false
                                ) && !it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                    "PREMIUM_OFFER_70_TIMER_ENDED", false
                                ) && savedTime > (PremiumOfferManager.offer70EndOffset.toLong() + PremiumOfferManager.offer50Duration)
                            ) {
                                // If the whole 70% start window was missed while the app was not
                                // opened, the 70% timer is started now and the start time is
                                // reset, just as in the first branch.
                                logValue("start after 36 timer", "SplashFragment")
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putBoolean("PREMIUM_OFFER_70_TIMER_STARTED", true).apply()
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putLong("premiumOffer50StartTime", currentTime).apply()

                            } else {
                                // This is diagnostic logging only; no preference changes on this
                                // path.
                                logValue(
                                    "else case timmer 70" + "\n" + !it.context.getSharedPreferences(
                                        "app_data",
                                        MODE_PRIVATE
                                    ).getBoolean(
                                        "PREMIUM_OFFER_70_TIMER_STARTED",
                                        false
                                    ) + " &&" + !it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                        "PREMIUM_OFFER_70_TIMER_ENDED", false
                                    ) + " &&" + (savedTime > PremiumOfferManager.offer70StartOffset) + "&&" + savedTime + "&&" + (savedTime < PremiumOfferManager.offer70EndOffset), "SplashFragment"
                                )
                            }
                        } else {
                            // The 50% timer was never recorded as started, so no offer flags
                            // change.
                            logValue("Timer not started", "SplashFragment")
                        }
                        // Any launch past the 50% window clears timer50, whichever branch ran
                        // above.
                        if (it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean(
                                "timer50", false
                            )
                        ) {

                            it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                .putBoolean("timer50", false).apply()
                        }
                        Log.d("SplashFragment", "onViewCreated: no timer")

                    }
                }

            } catch (e: IllegalStateException) {
                // Skips the observer and progress setup below
                return
            }

            // Observe app state
            try {
                // The observer is tied to viewLifecycleOwner and is also removed explicitly in
                // onDestroyView. Changes in app state reach SplashAdCallback with code 5, and any
                // exception while registering it is swallowed.
                app?.stateLiveData?.observe(viewLifecycleOwner, FunctionObserver(SplashAdCallback(this, 5)))


            } catch (e: Exception) {
            }


            try {


                // Both branches animate the bar; premium users, or those whose premiumState is
                // still null, get a 2-second bar instead of 20 seconds. progressDurationMs must be
                // set before animateProgress because the method reads it once to build the
                // animator.
                if (!BillingManager.isPremium && BillingManager.premiumState.value == false) {
                    animateProgress()
                } else {
                    progressDurationMs = 2000
                    animateProgress()
                }


                // The local flag is captured by the lambda. After the first accepted click it
                // blocks every later click for this view, in addition to the 600 ms debounce.
                var isNavigating = false // Prevent multiple clicks

                binding.btnContinue.setOnClickListener(DebouncedClickListener(600L) {
                    // Returns Unit from the debounced lambda without logging.
                    if (isNavigating) return@DebouncedClickListener Unit
                    isNavigating = true

                    logValue("btnNext: listener before", "SplashFragment")

                    if (onboardingDone) {
                        logValue("btnNext: onboarding registered", "SplashFragment")
                    }


                })


                // Screen density and density dpi
                Log.d("screen_res", context?.resources?.displayMetrics?.density.toString())

                // Densities are logged through toString, so a missing context logs the text "null"
                // rather than throwing.
                Log.d("screen_res", context?.resources?.displayMetrics?.densityDpi.toString())


            } catch (e: IllegalStateException) {
            }


        }


    }

    /**
     * Loads the splash interstitial only when AppConfig.splashInterstitialEnabled is set, and
     * reports to SplashAdCallback with code 0. It loads the native ad only when loadNative and
     * splashNativeEnabled are both true, into the nativeLayout containers with code 1. Without an
     * activity it does nothing.
     */
    fun adsInitialization(loadNative: Boolean) {
        Log.d("SplashFragment", "adsInitialization: ")
        activity?.let { fragmentActivity ->
            if (AppConfig.splashInterstitialEnabled) {
                InterstitialAds.loadAd(
                    fragmentActivity,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    SplashAdCallback(this, 0)
                )
            }
            if (loadNative) {
                val nativeActivity = activity
                if (nativeActivity != null && AppConfig.splashNativeEnabled) {
                    NativeAdManager(nativeActivity).loadNativeAd(
                        AppConfig.nativeAdsEnabled,
                        nativeActivity,
                        binding.nativeLayout.admobNativeContainerMain,
                        binding.nativeLayout.nativeContainerMain,
                        SplashAdCallback(this, 1)
                    )
                }
            }
        }
    }

    /**
     * Logs the splash screen view and the app-opening event, then exactly one of the session-start
     * internet on or off events. It checks network availability, and when the first check fails
     * the else-if checks it again. Each logging call casts the activity to MainActivity.
     */
    fun logSplashAnalytics() {
        val TAG = "Analytics"
        val eventSplashScreenOnAppOpening = "splash_screen_on_app_opening"
        val eventSessionStartInternetOn = "session_start_internet_on"
        val eventSessionStartInternetOff = "session_start_internet_off"


        val screen = "splash_fragment"
        Log.d(TAG, "splash_fragment")


        Log.d(TAG, eventSplashScreenOnAppOpening)
        activity?.let { fragmentActivity ->
            val activity2 = fragmentActivity as MainActivity

            activity2.logScreenView(screen)
            activity2.logAnalyticsEvent(eventSplashScreenOnAppOpening, true)
        }

        context?.let { context ->
            if (context.isNetworkAvailable()) {
                Log.d(TAG, eventSessionStartInternetOn)

                activity?.let { fragmentActivity ->
                    val activity2 = fragmentActivity as MainActivity
                    activity2.logAnalyticsEvent(eventSessionStartInternetOn, true)
                }

            } else if (!context.isNetworkAvailable()) {
                Log.d(TAG, eventSessionStartInternetOff)

                activity?.let { fragmentActivity ->
                    val activity2 = fragmentActivity as MainActivity
                    activity2.logAnalyticsEvent(eventSessionStartInternetOff, true)
                }
            }

        }
    }


    /**
     * Animates an integer from 0 to progressDurationMs over the same number of milliseconds, so
     * the bar reaches max exactly when the animation ends. ProgressAnimationListener receives max
     * and applies each value to the bar. Each call replaces the progressAnimator reference with a
     * new animator.
     */
    fun animateProgress() {


        logValue("updateProgressBarSmoothly:", "SplashFragment")
        val max = progressDurationMs
        binding.progressBar.max = max

        // Initialize the ValueAnimator
        progressAnimator = ValueAnimator.ofInt(0, max)
        progressAnimator?.duration = progressDurationMs.toLong()
        progressAnimator?.addUpdateListener(ProgressAnimationListener(this, max))
        progressAnimator?.start()
    }


    /**
     * Runs on IO in the view lifecycle scope, so the work is cancelled when the view is destroyed.
     */
    fun launchStartupWork() {

        // When appContextHolder is null, no startup coroutine is launched. SplashStartupCoroutine
        // receives both the holder and this fragment so it can call back into it.
        appContextHolder?.let { appContextHolder1 ->


            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = SplashStartupCoroutine(appContextHolder1, this))
        }

    }


    /**
     * Puts the "launching" text on the status view, then returns early unless the view exists and
     * is VISIBLE. The view null check comes first because requireView throws when there is no
     * view.
     */
    fun finishProgress() {


        context?.let {
            binding.tvStatus.text = it.getString(R.string.launching)
        }


        logValue("finishProgress: called", "SplashFragment")

        if (view == null || requireView().visibility != View.VISIBLE) return


        // The animator is cancelled before the bar is filled; otherwise a later animation frame
        // could set the bar back below max.
        progressAnimator?.cancel()
        binding.progressBar.progress = binding.progressBar.max


        // Uses the fragment's lifecycleScope, not the view's, so SplashFinishCoroutine is tied to
        // the fragment and runs on the main dispatcher.
        lifecycleScope.launch(block = SplashFinishCoroutine(this))
    }


    /**
     * Chooses the next screen. For non-premium users, infiniteLoop = true never writes
     * APP_RUN_COUNT and never shows an ad or the app-state holder; it navigates straight to that
     * run's destination. The premium branch writes the counter whatever the value of infiniteLoop.
     */
    fun navigateAhead(infiniteLoop: Boolean) {
        logValue("navigateAhead: $infiniteLoop", "SplashFragment")

        activity?.let { activity1 ->
            val isPremium = appContextHolder?.let {
                it.context.getSharedPreferences("app_data", MODE_PRIVATE).getBoolean("premium_user", false)
                true
            }
            logValue("navigateAhead: $isPremium ", "SplashFragment")

            // Retrieve the number of app runs
            val runCount = appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                ?.getInt("APP_RUN_COUNT", 0)
            logValue("navigateAhead: $runCount", "SplashFragment")

            // Handle premium user navigation based on the selected strategy
            if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)?.getBoolean("premium_user", false) == true) {
                logValue("Premium User Navigation", "SplashFragment")

                when (AppConfig.flowStrategy) {
                    1 -> {
                        // Strategy 1: Show onboarding for 1st run, then navigate to home
                        if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 0
                        ) {
                            logValue("navigateAhead: 1st Run", "SplashFragment")
                            appContextHolder?.let {
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putInt("APP_RUN_COUNT", 1).apply()
                            }

                            navigateToOnboarding()
                        } else {
                            // The counter is read and then incremented, so a stored 4 becomes 5
                            // and the log reads "5 th Run".
                            appContextHolder?.let {
                                val count = it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getInt("APP_RUN_COUNT", 0)
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putInt("APP_RUN_COUNT", count + 1).apply()

                                logValue("navigateAhead: ${count + 1} th Run", "SplashFragment")
                                navigateToHome()
                            }
                        }
                    }

                    2 -> {
                        // Strategy 2: Same as Strategy 1
                        if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 0
                        ) {
                            logValue("navigateAhead: 1st Run", "SplashFragment")
                            appContextHolder?.let {
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putInt("APP_RUN_COUNT", 1).apply()
                            }

                            navigateToOnboarding()
                        } else {
                            appContextHolder?.let {
                                val count = it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getInt("APP_RUN_COUNT", 0)
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putInt("APP_RUN_COUNT", count + 1).apply()

                                logValue("navigateAhead: ${count + 1} th Run", "SplashFragment")
                                navigateToHome()
                            }
                        }
                    }

                    3 -> {
                        // Strategy 3: Similar to Strategy 1
                        if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 0
                        ) {
                            logValue("navigateAhead: 1st Run", "SplashFragment")
                            appContextHolder?.let {
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putInt("APP_RUN_COUNT", 1).apply()
                            }

                            navigateToOnboarding()
                        } else {
                            appContextHolder?.let {
                                val count = it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getInt("APP_RUN_COUNT", 0)
                                it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                    .putInt("APP_RUN_COUNT", count + 1).apply()

                                logValue("navigateAhead: ${count + 1} th Run", "SplashFragment")
                                navigateToHome()
                            }
                        }
                    }

                    else -> {
                        // An unknown strategy leaves the user on the splash with only a log line.
                        logValue("navigateAhead: flow strategy wrong value!", "SplashFragment")
                    }
                }
            } else {
                // Handle non-premium user navigation based on the selected strategy
                logValue("Non Premium User Navigation", "SplashFragment")

                when (AppConfig.flowStrategy) {
                    1 -> {
                        // Strategy 1: Premium on the first two runs, main screen on the 3rd, then home
                        if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 0
                        ) {
                            logValue("navigateAhead: 1st Run", "SplashFragment")
                            // The counter is written before navigating. A run therefore still
                            // counts even if navigation is later skipped because the current
                            // destination is no longer splash_frag.
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 1).apply()
                                }
                            }
                            // Run counts 0 and 1 both go through the same premium path; the only
                            // difference is which value the counter advances to.
                            showPremiumOrOnboardingForFirstTwoRuns(infiniteLoop, activity1)
                        } else if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 1
                        ) {
                            logValue("navigateAhead: 2nd Run", "SplashFragment")
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 2).apply()
                                }
                            }
                            showPremiumOrOnboardingForFirstTwoRuns(infiniteLoop, activity1)
                        } else if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 2
                        ) {
                            // On the third run, the counter moves to 3, and the user goes to the
                            // main screen through the interstitial or directly.
                            logValue("navigateAhead: 3rd Run", "SplashFragment")
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 3).apply()
                                }
                                if (AppConfig.splashInterstitialEnabled) {
                                    // With interstitials enabled, navigation is left to
                                    // SplashNavigationCallback (code 0 here, code 1 for later
                                    // runs), and the continue button is not shown by this method.
                                    InterstitialAds.showAd(activity1, SplashNavigationCallback(this, activity1, 0))
                                } else {
                                    logValue("Called App open", "SplashFragment_ad")
                                    activity?.getAppStateHolder()?.show()

                                    // Without an interstitial, the app-state holder is shown, then
                                    // navigation runs, then the continue button is made visible.
                                    // The button step still runs when navigation was skipped, so
                                    // it can be shown on the splash.
                                    navigateToMain()

                                    binding.btnContinue.visibility = View.VISIBLE
                                }
                            } else {
                                navigateToMain()
                            }
                        } else {
                            // Covers every stored count other than 0, 1 and 2. These runs go to
                            // home instead of main.
                            appContextHolder?.let {
                                val count = it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getInt("APP_RUN_COUNT", 0)
                                if (!infiniteLoop) {
                                    appContextHolder?.let { it ->
                                        it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                            .putInt("APP_RUN_COUNT", count + 1).apply()
                                    }
                                    logValue("navigateAhead: ${count + 1} th Run", "SplashFragment")
                                    if (AppConfig.splashInterstitialEnabled) {
                                        InterstitialAds.showAd(activity1, SplashNavigationCallback(this, activity1, 1))
                                    } else {
                                        logValue("Called App open", "SplashFragment_ad")
                                        activity?.getAppStateHolder()?.show()

                                        navigateToHome()

                                        binding.btnContinue.visibility = View.VISIBLE
                                    }
                                } else {
                                    // When replaying a run, the count is logged without
                                    // incrementing because nothing is written.
                                    logValue("navigateAhead: $count th Run", "SplashFragment")
                                    navigateToHome()
                                }
                            }
                        }
                    }

                    // In strategy 2, runs 0 and 1 may show an interstitial, run 2 and later never
                    // do, and every run after the first ends on the main screen.
                    2 -> {
                        // Strategy 2: Onboarding on the 1st run, then the main screen
                        if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 0
                        ) {
                            logValue("navigateAhead: 1st Run", "SplashFragment")
                            // AppConfig.skipFirstRunAd bypasses the interstitial and the app-state
                            // holder on the first run, but the counter still advances unless
                            // infiniteLoop is set.
                            if (!AppConfig.skipFirstRunAd) {
                                if (!infiniteLoop) {
                                    appContextHolder?.let {
                                        it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                            .putInt("APP_RUN_COUNT", 1).apply()
                                    }
                                    if (AppConfig.splashInterstitialEnabled) {
                                        // Here navigation after the ad is left to SplashAdCallback
                                        // with code 2, and with code 3 on the second run.
                                        InterstitialAds.showAd(activity1, SplashAdCallback(this, 2))
                                    } else {
                                        logValue("Called App open", "SplashFragment_ad")
                                        activity?.getAppStateHolder()?.show()

                                        navigateToOnboarding()

                                        binding.btnContinue.visibility = View.VISIBLE
                                    }
                                } else {
                                    navigateToOnboarding()
                                }
                            } else {
                                if (!infiniteLoop) {
                                    appContextHolder?.let {
                                        it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                            .putInt("APP_RUN_COUNT", 1).apply()
                                    }
                                }
                                navigateToOnboarding()
                            }
                        } else if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 1
                        ) {
                            logValue("navigateAhead: 2nd Run", "SplashFragment")
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 2).apply()
                                }
                                if (AppConfig.splashInterstitialEnabled) {
                                    InterstitialAds.showAd(activity1, SplashAdCallback(this, 3))
                                } else {
                                    logValue("Called App open", "SplashFragment_ad")
                                    activity?.getAppStateHolder()?.show()

                                    navigateToMain()

                                    binding.btnContinue.visibility = View.VISIBLE
                                }
                            } else {
                                navigateToMain()
                            }
                        } else if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 2
                        ) {
                            // The third run only advances the counter and goes to main, with no
                            // ad.
                            logValue("navigateAhead: 3rd Run", "SplashFragment")
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 3).apply()
                                }
                            }
                            navigateToMain()
                        } else {
                            appContextHolder?.let {
                                val count = it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getInt("APP_RUN_COUNT", 0)
                                if (!infiniteLoop) {
                                    appContextHolder?.let { it ->
                                        it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                            .putInt("APP_RUN_COUNT", count + 1).apply()
                                    }
                                    logValue("navigateAhead: ${count + 1} th Run", "SplashFragment")
                                } else {
                                    logValue("navigateAhead: $count th Run", "SplashFragment")
                                }
                                navigateToMain()
                            }
                        }
                    }

                    // Strategy 3 routes runs 0 and 1 straight to the first premium screen, with no
                    // interstitial. This ignores AppConfig.premiumScreenType, unlike
                    // navigateToPremium.
                    3 -> {
                        // Strategy 3: Premium on the first two runs, then the main screen
                        if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 0
                        ) {
                            logValue("navigateAhead: 1st Run", "SplashFragment")
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 1).apply()
                                }
                            }
                            // Unlike the helper methods, this calls findNavController without
                            // first checking that the fragment still has a view. The splash_frag
                            // check still stops it from navigating twice.
                            val currentDestination = findNavController().currentDestination
                            if (currentDestination != null && currentDestination.id == R.id.splash_frag) {
                                val old = MainActivity.premiumSource
                                // Sets the shared premiumSource to "onboard" and passes splash =
                                // true, just as navigateToPremium does, so the premium screen sees
                                // the same inputs from either path.
                                MainActivity.premiumSource = "onboard"
                                val bundle = Bundle().apply {
                                    putBoolean("splash", true)
                                }
                                findNavController().navigate(
                                    R.id.ogg_premium_s1_fragment, bundle,
                                    NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                                )
                            }
                        }
                        else if (appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)
                                ?.getInt("APP_RUN_COUNT", 0) == 1
                        ) {
                            logValue("navigateAhead: 2nd Run", "SplashFragment")
                            if (!infiniteLoop) {
                                appContextHolder?.let {
                                    it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                        .putInt("APP_RUN_COUNT", 2).apply()
                                }
                            }
                            val currentDestination = findNavController().currentDestination
                            if (currentDestination != null && currentDestination.id == R.id.splash_frag) {
                                val old = MainActivity.premiumSource
                                MainActivity.premiumSource = "onboard"
                                val bundle = Bundle().apply {
                                    putBoolean("splash", true)
                                }
                                findNavController().navigate(
                                    R.id.ogg_premium_s1_fragment, bundle,
                                    NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                                )
                            }
                        } else {
                            // From the third run on, the counter advances and the user goes to
                            // main, through SplashAdCallback code 4 when interstitials are
                            // enabled.
                            appContextHolder?.let {
                                val count = it.context.getSharedPreferences("app_data", MODE_PRIVATE)
                                    .getInt("APP_RUN_COUNT", 0)
                                if (!infiniteLoop) {
                                    appContextHolder?.let { it ->
                                        it.context.getSharedPreferences("app_data", MODE_PRIVATE).edit()
                                            .putInt("APP_RUN_COUNT", count + 1).apply()
                                    }
                                    logValue("navigateAhead: ${count + 1} th Run", "SplashFragment")
                                    if (AppConfig.splashInterstitialEnabled) {
                                        InterstitialAds.showAd(activity1, SplashAdCallback(this, 4))
                                    } else {
                                        logValue("Called App open", "SplashFragment_ad")
                                        activity?.getAppStateHolder()?.show()

                                        navigateToMain()

                                        binding.btnContinue.visibility = View.VISIBLE
                                    }
                                } else {
                                    logValue("navigateAhead: $count th Run", "SplashFragment")
                                    navigateToMain()
                                }

                            }
                        }
                    }

                    else -> {
                        logValue("navigateAhead: flow strategy wrong value!", "SplashFragment")
                    }
                }
            }
        }
    }


    /**
     * Whenever this method navigates itself, it goes to the premium screen. On a replay it
     * navigates at once; otherwise it shows the interstitial (SplashAdCallback code 6, which then
     * owns navigation) or shows the app-state holder and navigates.
     */
    fun showPremiumOrOnboardingForFirstTwoRuns(infiniteLoop: Boolean, fragmentActivity: FragmentActivity) {

        if (!infiniteLoop) {
            if (AppConfig.splashInterstitialEnabled) {
                InterstitialAds.showAd(fragmentActivity, SplashAdCallback(this, 6))
            } else {
                logValue("Called App open", "SplashFragment_ad")
                activity?.getAppStateHolder()?.show()

                // SPLASH_INTERSTITIAL_FIRST_SHOWN is written only on the path without an
                // interstitial, before navigating.
                appContextHolder?.context?.getSharedPreferences("app_data", MODE_PRIVATE)?.edit()?.apply {
                    putBoolean("SPLASH_INTERSTITIAL_FIRST_SHOWN", true)
                    apply()
                }

                navigateToPremium()

                binding.btnContinue.visibility = View.VISIBLE
            }


        } else {
            navigateToPremium()


        }
    }


    /**
     * Does nothing once the view is gone or the destination has already changed. This guards
     * against double navigation when both an ad callback and the normal path call it.
     */
    fun navigateToHome() {

        view?.let {


            // Use the Navigation Controller safely
            findNavController().currentDestination?.let { currentDestination ->
                if (currentDestination.id == R.id.splash_frag) {
                    // Popping splash_frag inclusively removes the splash from the back stack, so
                    // Back from home does not return to it.
                    findNavController().navigate(
                        R.id.ogg_home_frag, null,
                        NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                    )
                }
            }
        }

    }

    /**
     * Uses the same guard and inclusive pop as navigateToHome, with the onboarding screen as the
     * target.
     */
    fun navigateToOnboarding() {


        view?.let {


            findNavController().currentDestination?.let { currentDestination ->
                if (currentDestination.id == R.id.splash_frag) {
                    findNavController().navigate(
                        R.id.ogg_onboard_fragment, null,
                        NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                    )
                }
            }


        }

    }

    /**
     * premiumScreenType 1 and 4 open the first premium screen, and 2 and 3 open the second. Any
     * other value only logs, leaving the user on the splash. The guard and inclusive pop are the
     * same as in the other navigate helpers.
     */
    fun navigateToPremium() {

        view?.let {
            findNavController().currentDestination?.let { currentDestination ->

                if (currentDestination.id == R.id.splash_frag) {
                    val old = MainActivity.premiumSource
                    // premiumSource is a static field on MainActivity, so the value "onboard"
                    // remains for whichever screen reads it next.
                    MainActivity.premiumSource = "onboard"
                    val bundle = Bundle().apply {
                        putBoolean("splash", true)
                    }
                    when (AppConfig.premiumScreenType) {
                        1 -> findNavController().navigate(
                            R.id.ogg_premium_s1_fragment, bundle,
                            NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                        )

                        2 -> findNavController().navigate(
                            R.id.ogg_premium_s2_fragment, bundle,
                            NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                        )


                        3 -> findNavController().navigate(
                            R.id.ogg_premium_s2_fragment, bundle,
                            NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                        )

                        4 -> findNavController().navigate(
                            R.id.ogg_premium_s1_fragment, bundle,
                            NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                        )

                        else -> logValue("navToPremiumS1: wrong value from remote", "SplashFragment")
                    }

                }


            }


        }


    }


    /**
     * Uses the same guard and inclusive pop as navigateToHome, with main_frag as the target. Every
     * strategy's later runs, and its ad callbacks for the main screen, end here.
     */
    fun navigateToMain() {

        view?.let {
            findNavController().currentDestination?.let { currentDestination ->
                if (currentDestination.id == R.id.splash_frag) {
                    findNavController().navigate(
                        R.id.main_frag, null,
                        NavOptions.Builder().setPopUpTo(R.id.splash_frag, true).build()
                    )
                }
            }
        }

    }




}
