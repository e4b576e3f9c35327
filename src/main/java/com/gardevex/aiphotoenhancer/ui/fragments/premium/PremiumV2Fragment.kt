/*
 * Shows a weekly-subscription paywall and decides where the user goes once it is left.
 * onViewCreated styles the screen from the saved theme, fills the price and trial text from
 * billing and AppConfig, blocks app-open ads and system back, and wires the skip, cancel, privacy
 * and purchase controls. Skip, a finished purchase and a pro state pushed through
 * ColorizeViewModel.liveData all lead to navigateAhead. In splash mode, navigateAhead picks home,
 * onboarding or flow end from AppConfig.flowStrategy and the stored run count; otherwise it pops
 * this screen. onDestroyView undoes the window background and the ad block set up when the view
 * was created.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.premium

import app.ads2.InterstitialAds
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.NavHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import app.navigation.callbacks.BaseFragment
import billing.ColorizeViewModel
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import androidx.core.content.ContextCompat
import config.AppConfig
import app.bitmap.AppContextHolder
import app.databinding.PremiumV2Binding
import app.premium.callbacks.PremiumFragmentLambda
import clicks.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s0.J_2 as NavOptions
import pricing.ProductPrices
import androidx.core.content.res.ResourcesCompat
import unnamed.AppOpenAdManager
import app.bitmap.getAppStateHolder
import app.bitmap.logValue
import app.bitmap.underline
/**
 * Expects to be hosted by MainActivity, since onViewCreated casts the activity to it, and to sit
 * in the nav graph as premiumFragmentS1, because every navigation path checks that id before
 * acting.
 */
class PremiumV2Fragment : BaseFragment() {
    /**
     * Filled in onViewCreated. It stays null before then, so the analytics calls made through it
     * quietly do nothing until the view exists.
     */
    var mainActivity11: MainActivity? = null
    val mainActivity1: MainActivity? get() = mainActivity11
    /**
     * True only when the fragment was opened with the "splash" argument. It is read when
     * navigateAhead runs, so it chooses between the run-count flow and a plain back-stack pop.
     */
    var splashMode = false
    /**
     * Lazy, so the binding is inflated on first access in onCreateView and then kept for the life
     * of this fragment instance, not for each view.
     */
    val binding by lazy { PremiumV2Binding.inflate(layoutInflater) }
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Used both to look up the displayed price and to start the purchase, so the price shown
     * always matches the plan that is bought.
     */
    val basePlanId = "weekly-pro"
    /**
     * Computed once when the fragment instance is built. A later change to AppConfig.trialType or
     * trialEnabled does not update it. For example, trialEnabled with trialType 2 gives
     * "7-day-free-trial", and any other type gives "".
     */
    val trialLabel = if (ColorizeViewModel.trialEnabled)
                when (AppConfig.trialType) {
                    1 -> "free-trial"
                    2 -> "7-day-free-trial"
                    else -> ""
                }
            else {
                ""
            }
    /**
     * Lazy, so the context is captured on first read. If that read happens while the fragment is
     * detached, the cached value is null from then on.
     */
    val appHolder: AppContextHolder? by lazy { context?.let { AppContextHolder(it) } }

    /**
     * Stays "" when billing is missing or the lookup throws, so the price label then shows only
     * the trailing space.
     */
    private var priceText = ""
    companion object {

        private const val TAG = "PremiumV2Fragment"

        /**
         * Navigate ahead based on app strategy.
         * - If splashMode == true, depending on the app run count:
         *   - Strategy 1: 1st run navigates to navigateToFlowEnd(), 2nd run navigates to Home.
         *   - Strategy 2: 1st run shows an interstitial (or the app open ad) and then navigates to onboarding.
         *   - Strategy 3: 1st run shows an ad, marks the splash interstitial as shown and navigates to navigateToFlowEnd(). 2nd run shows an ad and navigates to Home.
         * - If splashMode == false: pops the premium screen from the back stack.
         */
        @SuppressLint("CommitPrefEdits", "SuspiciousIndentation")
        fun PremiumV2Fragment.navigateAhead() {
            // A detached fragment has no activity to show ads on or navigate from, so nothing
            // happens.
            val activity = activity ?: return
            if (splashMode) {
                logValue("navigateAhead: ${appHolder?.context?.getSharedPreferences("app_data", Context.MODE_PRIVATE)?.getBoolean("premium_user", false)} ", TAG)
                logValue("navigateAhead: ${appHolder?.context?.getSharedPreferences("app_data", Context.MODE_PRIVATE)?.getInt("APP_RUN_COUNT", 0).toString()}", TAG)
                logValue("Non Premium User Navigation", TAG)

                // Null when appHolder is null. Null then matches none of the 1 or 2 checks below
                // and falls into the logging branches, leaving the user on this screen.
                val count = appHolder?.context?.getSharedPreferences("app_data", Context.MODE_PRIVATE)?.getInt("APP_RUN_COUNT", 0)
                when (AppConfig.flowStrategy) {
                    1 -> {
                        if (count == 1) {
                            logValue("navigateAhead: 1st Run", TAG)
                            navigateToFlowEnd()
                        } else if (count == 2) {
                            logValue("navigateAhead: 2nd Run", TAG)
                            navigateToHome()
                        } else {
                            // Run counts other than 1 or 2 only log, so the screen stays open with
                            // no navigation.
                            logValue("navigateAhead: app count wrong value & un-handled flow!", TAG)
                        }
                    }

                    2 -> {
                        if (count == 1) {
                            logValue("navigateAhead: 1st Run", TAG)
                            // With ads enabled but the splash interstitial off, navigation is
                            // immediate. With ads disabled, the app-open ad is asked for and
                            // navigation follows at once without waiting for it.
                            if (AppConfig.adsEnabled) {
                                if (AppConfig.splashInterstitialEnabled) {
                                    // Navigation happens inside the callback, so onboarding opens
                                    // only after the interstitial flow reports back.
                                    InterstitialAds.showAndLoadInterstitial(activity) {
                                        navigateToOnboarding()
                                    }
                                } else {
                                    navigateToOnboarding()
                                }
                            } else {
                                logValue("Called App open", "PremiumV2Fragment_ad")
                                this.activity?.let { getAppStateHolder(it) }?.showAd()
                                navigateToOnboarding()
                            }

                        } else {
                            logValue("navigateAhead: app count wrong value & un-handled flow!", TAG)
                        }
                    }

                    3 -> {
                        if (count == 1) {
                            logValue("navigateAhead: 1st Run", TAG)
                            if (AppConfig.adsEnabled) {
                                InterstitialAds.showAndLoadInterstitial(activity) {
                                    // The flag is written before navigateToFlowEnd in both
                                    // branches, so it is saved even if navigation is skipped
                                    // because the view is gone.
                                    appHolder?.context?.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                        ?.edit {
                                            putBoolean(
                                                "SPLASH_INTERSTITIAL_FIRST_SHOWN",
                                                true
                                            ).apply()
                                        }
                                    navigateToFlowEnd()
                                }
                            } else {
                                logValue("Called App open", "PremiumV2Fragment_ad")
                                this.activity?.let { getAppStateHolder(it) }?.showAd()
                                appHolder?.context?.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                                    ?.edit {
                                        putBoolean(
                                            "SPLASH_INTERSTITIAL_FIRST_SHOWN",
                                            true
                                        ).apply()
                                    }
                                navigateToFlowEnd()
                            }
                        } else if (count == 2) {
                            logValue("navigateAhead: 2nd Run", TAG)
                            // Same shape as the first run, but it goes to home and writes no flag.
                            if (AppConfig.adsEnabled) {
                                InterstitialAds.showAndLoadInterstitial(activity) {
                                    navigateToHome()
                                }
                            } else {
                                logValue("Called App open", "PremiumV2Fragment_ad")
                                this.activity?.let { getAppStateHolder(it) }?.showAd()
                                navigateToHome()
                            }
                        } else {
                            logValue("navigateAhead: app count wrong value & un-handled flow!", TAG)
                        }
                    }

                    else -> logValue("navigateAhead: flow strategy wrong value!", TAG)
                }
            } else {
                // The pop happens only while this screen is on top, so a second call after it has
                // already been popped does not remove another screen.
                val navController = NavHelper.find(this)
                navController.currentDestination?.let { current ->
                    if (current.id == R.id.premiumFragmentS1) {
                        NavHelper.find(this).popBackStack()
                    }
                }
            }
        }
    }
    /**
     * Returns the lazily inflated binding root, so the same view tree is reused if the view is
     * created again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logValue("navToPremiumS1:  onCreateViewCalled", TAG)
        return binding.root
    }

    /**
     * Reverses what onViewCreated set up: the splash background and the app-open ad block. Both
     * resets are skipped if the activity is already gone.
     */
    override fun onDestroyView() {
        activity?.let {
            it.window.decorView.setBackgroundResource(R.drawable.gradient_color)
            AppOpenAdManager.showBlocked = false
        }
        // Clears the last event name kept on MainActivity when this screen's view goes away.
        MainActivity.lastEventName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host activity of any other type would make this cast throw.
        mainActivity11 = activity as MainActivity?
        activity?.let { act ->
            act.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            act.window.decorView.setBackgroundResource(R.drawable.splash_bg)
            // A stored theme of 2 switches to the dark colours. Any other value keeps the layout's
            // defaults.
            if (appHolder!!.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("theme", 0) == 2) {
                binding.root.background = ResourcesCompat.getDrawable(resources, R.color.premium_bg_dark, null)
                binding.headerBackground.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_premium_header_dark, null)
                binding.backgroundView.background = ResourcesCompat.getDrawable(resources, R.color.card_bg_dark, null)
                binding.premiumRow.label.setTextColor(resources.getColor(R.color.text_primary_dark, null))
                binding.premiumRow.price.setTextColor(resources.getColor(R.color.text_primary_dark, null))
            }
            // An enabled callback with an empty body consumes system back, so back does nothing
            // here. It is tied to viewLifecycleOwner, so it is removed with the view.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                }
            }
            try {
                val onBackPressedDispatcher = activity?.onBackPressedDispatcher
                onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
            } catch (e: Exception) {
            }
            mainActivity11?.logScreenView("premium_fragment")
            mainActivity11?.logAnalyticsEvent("premium_weekly_normal_screen_shown", true)
            // Stops app-open ads from showing over the paywall until onDestroyView sets this back
            // to false.
            AppOpenAdManager.showBlocked = true

            priceText = try {
                // The price is only fetched when a billing instance exists. Any exception from the
                // lookup also falls back to an empty price.
                if (ColorizeViewModel.instance != null) {
                    ProductPrices.getPriceInfo(basePlanId, null)?.price ?: ""
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }

            // Trial wording needs trialEnabled and must not match any of the three excluded
            // strategy/value pairs. For example, flowStrategy 2 with flow2Value 3 goes to the else
            // branch and shows the bare price with "upgrade now".
            context?.let { ctx ->
                if (ColorizeViewModel.trialEnabled &&
                    !(AppConfig.flowStrategy==1 && AppConfig.flow1Value==4) &&
                    !(AppConfig.flowStrategy==2 && AppConfig.flow2Value==3) &&
                    !(AppConfig.flowStrategy==3 && AppConfig.flow3Value==2)) {
                    when (AppConfig.trialType) {
                        2 -> {
                            // For trial type 2, the trial sentence, the price and a space are
                            // joined. If priceText is empty, the label ends in two spaces.
                            binding.priceLabel.text = ctx.getString(R.string.text_3_days_trial_then_fast_efficient_ai_powered_photo_enhancer) + " " + priceText + " "
                            binding.actionText.text = ctx.getString(R.string.text_start_now)
                        }

                        1 -> {
                            binding.priceLabel.text = getString(R.string.text_3_days_free_trial) + " " + priceText + " "
                            binding.actionText.text = ctx.getString(R.string.text_start_now)
                        }

                        else -> {
                            binding.priceLabel.text = priceText + " "
                            binding.actionText.text = ctx.getString(R.string.text_upgrade_now)
                        }
                    }
                } else {
                    binding.priceLabel.text = priceText + " "
                    binding.actionText.text = ctx.getString(R.string.text_upgrade_now)
                }

                binding.footerText.text = ctx.getString(R.string.text_cancel_anytime_premium_24_hours)
            }

            binding.limitedVersionTxtTV.underline()
            binding.privacyPolicyTV.underline()

            // Splash mode args
            splashMode = arguments?.getBoolean("splash") ?: false
            if (splashMode) {
                mainActivity11?.logAnalyticsEvent("premium_weekly_normal_onboarding", true)
            }

            binding.apply {
                // Without a context, all the row and feature styling below is skipped, but the
                // rest of onViewCreated still runs.
                val rowContext = context ?: return@apply
                premiumRow.root.setBackgroundColor(
                    ContextCompat.getColor(
                        rowContext, R.color.sub_text_light
                    )
                )
                // Turns the shared row layout into a price row: the title, check and icon are
                // hidden, and the badge, label and price are shown.
                premiumRow.apply {
                    title.visibility = View.GONE
                    checkIcon.visibility = View.GONE
                    icon.visibility = View.GONE
                    badge.visibility = View.VISIBLE
                    label.visibility = View.VISIBLE
                    price.visibility = View.VISIBLE
                }
                feature1.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_comparison, 0, 0, 0)
                feature2.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_batch, 0, 0, 0)
                feature3.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_profile, 0, 0, 0)
                feature4.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_4k, 0, 0, 0)
                feature5.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_ads, 0, 0, 0)
                feature6.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_premium_experience, 0, 0, 0)

                premiumRow.title.text = rowContext.getString(R.string.text_try_for_free)
                feature1.title.text = rowContext.getString(R.string.text_before_vs_after)
                feature2.title.text = rowContext.getString(R.string.text_dual_prompt_generation)
                feature3.title.text = rowContext.getString(R.string.text_dual_output_for_comparison)
                feature4.title.text = rowContext.getString(R.string.text_custom_multi_prompts)
                feature5.title.text = rowContext.getString(R.string.text_high_speed_processing)
                feature6.title.text = rowContext.getString(R.string.text_highest_quality_results)
                // feature1 keeps its layout icon. Only features 2 to 6 get the tick image.
                feature2.icon.setImageResource(R.drawable.premium_tick_bg)
                feature3.icon.setImageResource(R.drawable.premium_tick_bg)
                feature4.icon.setImageResource(R.drawable.premium_tick_bg)
                feature5.icon.setImageResource(R.drawable.premium_tick_bg)
                feature6.icon.setImageResource(R.drawable.premium_tick_bg)
            }
        }

        // A TextView only runs a marquee while selected, so this lets long feature titles scroll
        // if their layout asks for marquee.
        binding.feature1.title.isSelected = true
        binding.feature2.title.isSelected = true
        binding.feature3.title.isSelected = true
        binding.feature4.title.isSelected = true
        binding.feature5.title.isSelected = true
        binding.feature6.title.isSelected = true

        scope.launch {
        }
        // Without an activity none of the listeners or the observer below are registered, so the
        // buttons stay inert.
        val ctx = activity ?: return
            val themeContext = context ?: return

            // Cancel logs close_premium and runs the same flow as the skip text below: on from
            // the splash flow, else it only pops this screen.
            binding.cancelIV.setDebouncedClickListener {
                // Acts only while this screen is the current destination, so a debounced tap after
                // navigation has started is ignored.
                NavHelper.find(this).currentDestination?.let { dest ->
                    if (dest.id == R.id.premiumFragmentS1) {
                        PremiumFragmentLambda(this, 1)()
                    }
                }
            }

            binding.limitedVersionTxtTV.setDebouncedClickListener {
                mainActivity11?.logAnalyticsEvent("premium_weekly_normal_skip_clicked", false)
                // Skip goes through the same routing as a successful purchase, so a user who skips
                // follows the same splash-flow path.
                navigateAhead()
            }

            binding.privacyPolicyTV.setDebouncedClickListener {
                themeContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://photo-enhancer.example/privacy-policy.html")))
            }

            // The order of checks matters: billing must exist and the network must be up, and then
            // the stored premium_user flag must be false. Only then is the purchase flow started
            // for basePlanId, with navigateAhead as its completion.
            binding.purchaseButton.setOnClickListener {
                mainActivity11?.logAnalyticsEvent("premium_weekly_normal_purchase_clicked", false)
                val billing = ColorizeViewModel.instance
                if (billing != null && billing.isNetworkAvailable()) {
                    val isUserPro = ctx.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("premium_user", false)
                    if (!isUserPro) {
                        billing.launchPurchaseFlow(ctx, basePlanId, "") { navigateAhead() }
                    } else {
                        // A user already flagged as premium gets a toast instead of a second
                        // purchase flow.
                        Toast.makeText(themeContext, getString(R.string.toast_already_have_a_active_subscription), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(themeContext, getString(R.string.toast_no_internet_connection_safe_exit_to_try_luck), Toast.LENGTH_SHORT).show()
                }
            }

            // Bound to the view lifecycle. LiveData hands an active observer its latest value, so
            // a user who is already pro is sent on as soon as the view is created. A purchase can
            // also call navigateAhead twice, via this observer and via the purchase callback. The
            // destination checks keep the second call from navigating again.
            ColorizeViewModel.liveData.observe(viewLifecycleOwner) { isPro ->
                if (isPro == true) {
                    navigateAhead()
                }
            }
    }

    /**
     * Moves from this screen to home. The options name premiumFragmentS1 and are built the same
     * way in all three navigators.
     */
    @SuppressLint("CommitPrefEdits")
    fun navigateToHome() {
        // The view is null after onDestroyView, so a late ad callback that arrives after the
        // screen closed does nothing.
        if (view != null) {
            // The destination check makes repeated calls harmless: once navigation has left
            // premiumFragmentS1, later calls are ignored.
            NavHelper.find(this).currentDestination?.let { current ->
                if (current.id == R.id.premiumFragmentS1) {
                    val options = NavOptions(false, false, R.id.premiumFragmentS1, true, false, -1, -1, -1, -1)
                    NavHelper.find(this)
                        .navigate(R.id.homeFragment, null, options)
                }
            }
        }
    }

    /**
     * Used only by flow strategy 2 on the first run. It has the same view and destination guards
     * as navigateToHome.
     */
    @SuppressLint("CommitPrefEdits")
    fun navigateToOnboarding() {
        if (view != null) {
            NavHelper.find(this).currentDestination?.let { current ->
                if (current.id == R.id.premiumFragmentS1) {
                    val options = NavOptions(false, false, R.id.premiumFragmentS1, true, false, -1, -1, -1, -1)
                    NavHelper.find(this)
                        .navigate(R.id.onboardingFragment, null, options)
                }
            }
        }
    }

    /**
     * Reached on the first run of strategies 1 and 3. It has the same view and destination guards
     * as the other two navigators.
     */
    @SuppressLint("CommitPrefEdits")
    fun navigateToFlowEnd() {
        if (view != null) {
            NavHelper.find(this).currentDestination?.let { current ->
                if (current.id == R.id.premiumFragmentS1) {
                    val options = NavOptions(false, false, R.id.premiumFragmentS1, true, false, -1, -1, -1, -1)
                    NavHelper.find(this)
                        .navigate(R.id.flowEndFragment, null, options)
                }
            }
        }
    }
}
