/*
 * Shows a subscription paywall. It fills in plan prices from BillingManager according to
 * AppConfig's flow settings, runs an auto-advancing background slideshow, styles a feature table
 * and fills four expandable FAQ entries. Tapping a plan row records selectedPlan, highlights that
 * row and opens the purchase screen. Closing the screen, or BillingManager reporting premium, goes
 * through navigateAhead. That method either pops back or, when the screen was opened from the
 * splash flow, picks the next destination from AppConfig.flowStrategy and the stored run count.
 * AppOpenAdManager.blockAppOpen is set in onViewCreated and cleared in onDestroyView, so it stays
 * true for as long as this view exists.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.premium.v3

import app.ads2.InterstitialAds
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import config.AppConfig
import app.databinding.PremiumV3Binding
import clicks.setDebouncedClickListener
import faq.QnATemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pager.PageChangeCallback
import app.premium.ImageFragment
import app.premium.PremiumV3ImageAdapter
import unnamed.AppOpenAdManager
import app.bitmap.getAppStateHolder
import app.bitmap.logValue

/**
 * A fragment for showing subscription plans and handling the purchase flow.
 */
class PremiumV3Fragment : BaseFragment() {

    /**
     * Set in onViewCreated from the arguments. navigateAhead reads it to choose between a plain
     * navigateUp and the splash-flow routing.
     */
    private var isFromSplash: Boolean = false
    /**
     * Lazy and held by the fragment, so every access returns the same inflated binding, including
     * from the slideshow loop and from later onCreateView calls on this instance.
     */
    val binding by lazy {
        PremiumV3Binding.inflate(layoutInflater)
    }
    /**
     * A Main-dispatcher scope that is not bound to the fragment or view lifecycle. Here it is used
     * only to show the close button.
     */
    private val fragmentScope = CoroutineScope(Dispatchers.Main)
    /**
     * Written by navigateToPurchase as "weekly", "monthly" or "yearly" and exposed through
     * selectedProductId.
     */
    var selectedPlan: String = "weekly"
    /**
     * Stays empty unless setUpPrices takes a trial branch, which sets it to "weekly-trial" when
     * BillingManager.offerAvailable is false. offerId exposes it.
     */
    private var trialPlan: String = ""

    // The buy button's names for the plan to buy and its trial offer
    val selectedProductId: String get() = selectedPlan
    val offerId: String get() = trialPlan

    /**
     * Copies of the BillingManager price strings taken in setUpPrices, so updateTrialLabels can
     * show the renewal price for priceType 1, 2 or 3. The tertiary slot holds quarterlyPrice.
     */
    private var secondaryPrice: String = ""
    private var primaryPrice: String = ""
    private var tertiaryPrice: String = ""
    /**
     * Assigned in setUpSlideshow before the auto-advance loop starts. The loop reads its itemCount
     * to know when to wrap.
     */
    lateinit var mainBgImageAdapter: PremiumV3ImageAdapter
    private var currentStep = 1
    /**
     * Casts the host activity to MainActivity on first access, so it needs the fragment to be
     * attached to a MainActivity at that point. navigateAhead reads it only in the splash branch.
     */
    private val appState by lazy {
        (requireActivity() as MainActivity).appState
    }
    var navigationState = 0

    companion object {
        /**
         * Entry point for the close button and the premium observer; it does nothing when the
         * fragment is no longer attached to an activity. Every route first checks that the current
         * destination is still this screen. Because of that, a second call (for example a close
         * tap followed by a premium update) does not pop or navigate away from some other screen.
         * The splash branch chooses by flowStrategy and run count: strategy 1 sends run 1 to
         * onboarding and run 2 to home. Strategy 2 sends run 1 to the premium exit screen,
         * possibly after an ad. Any other combination only logs and stays here.
         */
        fun navigateAhead(fragment: PremiumV3Fragment) {
            // Analytics for the close are sent before any navigation decision, so they are logged
            // even when no route applies.
            fragment.activity?.let { activity ->
                (activity as MainActivity).logAnalyticsEvent(
                    "close_premium",
                    true
                )
                // Outside the splash flow the screen was pushed on top of another destination, so
                // going back up is enough.
                if (fragment.isFromSplash.not()) {
                    val current = fragment.findNavController().currentDestination
                    if (current != null && current.id == R.id.premiumV3Fragment) {
                        fragment.findNavController().navigateUp()
                    }
                } else {
                    val appState = fragment.appState
                    appState.context
                        .getSharedPreferences("app_data", 0)
                        .getBoolean("premium_user", false)
                    logValue("navigateAhead: true ", "PremiumV3Fragment")
                    val appPreferences = appState.context
                        .getSharedPreferences("app_data", 0)
                    // Defaults to 0 when the key is absent. 0 matches no case in either strategy,
                    // so the call then only logs and the user stays on this screen.
                    val appRunCount = appPreferences.getInt("APP_RUN_COUNT", 0)
                    logValue(
                        "navigateAhead: $appRunCount", "PremiumV3Fragment"
                    )
                    logValue("Non Premium User Navigation", "PremiumV3Fragment")
                    // Example: flowStrategy 1 with APP_RUN_COUNT 2 goes to home; flowStrategy 2
                    // with APP_RUN_COUNT 2 falls into the else branch and only logs.
                    when (AppConfig.flowStrategy) {
                        1 -> {
                            when (appRunCount) {
                                1 -> {
                                    logValue(
                                        "navigateAhead: 1st Run",
                                        "PremiumV3Fragment"
                                    )
                                    val current = fragment.findNavController().currentDestination
                                    if (current != null &&
                                        current.id == R.id.premiumV3Fragment
                                    ) {
                                        // popUpTo this screen, inclusive, removes the paywall from
                                        // the back stack, so back from onboarding does not return
                                        // to it.
                                        fragment.findNavController()
                                            .navigate(
                                                R.id.onboardingFragment,
                                                null,
                                                NavOptions.Builder()
                                                    .setPopUpTo(
                                                        R.id.premiumV3Fragment,
                                                        true
                                                    ).build()
                                            )
                                    }
                                }

                                2 -> {
                                    logValue(
                                        "navigateAhead: 2nd Run",
                                        "PremiumV3Fragment"
                                    )
                                    val current = fragment.findNavController().currentDestination
                                    if (current != null &&
                                        current.id == R.id.premiumV3Fragment
                                    ) {
                                        // Same pop-up rule as the first run, but it uses the
                                        // action to home instead of the onboarding destination.
                                        fragment.findNavController()
                                            .navigate(
                                                R.id.action_premiumV3Fragment_to_homeFragment,
                                                null,
                                                NavOptions.Builder()
                                                    .setPopUpTo(
                                                        R.id.premiumV3Fragment,
                                                        true
                                                    ).build()
                                            )
                                    }
                                }

                                else -> {
                                    logValue(
                                        "navigateAhead: app count wrong value & un-handled flow!",
                                        "PremiumV3Fragment"
                                    )
                                }
                            }
                        }

                        2 -> {
                            when (appRunCount) {
                                1 -> {
                                    logValue(
                                        "navigateAhead: 1st Run",
                                        "PremiumV3Fragment"
                                    )
                                    if (AppConfig.adsEnabled) {
                                        if (AppConfig.interstitialEnabled) {
                                            // Navigation waits for the interstitial callback, so
                                            // the move to the next screen happens only once
                                            // InterstitialAds calls back.
                                            InterstitialAds.showAndLoadIS(
                                                activity
                                            ) {
                                                fragment.navigateToNextScreen()
                                            }
                                        } else {
                                            fragment.navigateToNextScreen()
                                        }
                                    } else {
                                        // When ads are disabled overall, this branch still asks
                                        // the app-state holder to show an app open ad if one is
                                        // available, then navigates at once without waiting for
                                        // it.
                                        logValue("Called App open", "PremiumV3Fragment_ad")
                                        fragment.activity?.let {
                                            getAppStateHolder(it)?.showAdIfAvailable()
                                        }
                                        fragment.navigateToNextScreen()
                                    }
                                }

                                else -> {
                                    logValue(
                                        "navigateAhead: app count wrong value & un-handled flow!",
                                        "PremiumV3Fragment"
                                    )
                                }
                            }
                        }

                        else -> {
                            logValue(
                                "navigateAhead: flow strategy wrong value!",
                                "PremiumV3Fragment"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Returns the root of the lazily created binding, so the layout is inflated on the first
        // call only.
        logValue("onCreateView: V3", "TrialIssue")
        return binding.root
    }

    override fun onDestroyView() {
        logValue("onDestroyView: V3", "TrialIssue")
        // Undoes the blockAppOpen flag set in onViewCreated and clears the activity's
        // logEventtName as the view goes away.
        AppOpenAdManager.blockAppOpen = false
        MainActivity.logEventtName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.run {
            // FLAG_LAYOUT_NO_LIMITS lets the window lay out behind the system bars while this
            // screen is shown.
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val main = (this as MainActivity)
            main.logScreenView("premium_v3_fragment")
            main.logAnalyticsEvent(
                "premium_packages_screen_shown",
                true
            )
            // Any arguments at all mark the screen as opened from the splash flow
            isFromSplash = arguments?.getBoolean("splash") != null
            // An extra event marks paywall views that come from the splash flow.
            if (isFromSplash)
                main.logAnalyticsEvent(
                    "premium_packages_screen_onboarding",
                    true
                )
        }
        // Raised for the lifetime of this view and lowered again in onDestroyView.
        AppOpenAdManager.blockAppOpen = true
        underlineText(binding.cancelSubsTxtTV)

        // Launching on Dispatchers.Main posts the change to a later main-loop pass rather than
        // running it inline.
        fragmentScope.launch {
            binding.ivCancel.visibility = View.VISIBLE
        }

        // Each setup is skipped when the fragment has no context. setUpPrices runs first, and its
        // trial branch fills the trial labels from primaryPrice, which it sets just before.
        context?.let { binding.setUpPrices(it) }
        context?.let { binding.setUpSlideshow(it) }
        context?.let { binding.setUpFeatures(it) }
        context?.let { binding.setUpQNA(it) }

        // Back only navigates up, and only while this screen is the current destination. Unlike
        // the close button, it does not go through navigateAhead, so the splash routing is not
        // applied on back.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController()
                val currentDestinationId = navController.currentDestination?.id
                if (currentDestinationId == R.id.premiumV3Fragment)
                    navController.navigateUp()
            }
        }
        try {
            // Registering with viewLifecycleOwner removes the callback automatically when this
            // view is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        } catch (e: Exception) {
            // The screen keeps working without the back handler
        }

        // The trial button acts as a tap on the weekly row, planType 1.
        binding.youNoWillChargedBtnTV.setOnClickListener {
            navigateToPurchase(requireContext(), 1)
        }

        // Debounced, so a quick double tap on close does not run navigateAhead twice from this
        // button.
        binding.ivCancel.setDebouncedClickListener {
            navigateAhead(this@PremiumV3Fragment)
        }

        // Inside run, this is the Context. Rows map to planType 1 for weekly, 2 for monthly and 3
        // for yearly, matching the when in navigateToPurchase.
        context?.run {
            binding.weeklyLL.setOnClickListener {
                navigateToPurchase(this, 1)
            }
            binding.monthlyLL.setOnClickListener {
                navigateToPurchase(this, 2)
            }
            binding.yearlyLL.setOnClickListener {
                navigateToPurchase(this, 3)
            }
        }

        // Each FAQ header toggles only its own answer; the four entries do not collapse one
        // another.
        binding.qna1.viewQNA.setDebouncedClickListener {
            animateFAQ(binding.qna1)
        }
        binding.qna2.viewQNA.setDebouncedClickListener {
            animateFAQ(binding.qna2)
        }
        binding.qna3.viewQNA.setDebouncedClickListener {
            animateFAQ(binding.qna3)
        }
        binding.qna4.viewQNA.setDebouncedClickListener {
            animateFAQ(binding.qna4)
        }

        // The value is compared by its string form, so only a value that prints as "true" routes
        // away; false or null leave the screen open. The observer is bound to the view lifecycle,
        // so it stops when the view is destroyed.
        BillingManager.premiumState.observe(viewLifecycleOwner) {
            when (it.toString()) {
                (true.toString()) -> {
                    navigateAhead(this@PremiumV3Fragment)
                }
            }
        }
    }

    /**
     * All three known strategies set the same three prices; only the trial handling differs.
     * Example: flowStrategy 2, s2PremiumFlow 2 and offerAvailable false set trialPlan to
     * "weekly-trial", swap two button texts and show the trial labels with the weekly price. Any
     * unknown strategy sets no prices and leaves the text views as inflated.
     */
    private fun PremiumV3Binding.setUpPrices(context: Context) {
        when (AppConfig.flowStrategy) {
            1 -> {
                primaryPrice = BillingManager.weeklyPrice
                primaryPriceTxtTV.setText(primaryPrice)
                secondaryPrice = BillingManager.monthlyPrice
                secondaryPriceTxtTV.setText(secondaryPrice)
                tertiaryPrice = BillingManager.quarterlyPrice
                tertiaryPriceTxtTV.setText(tertiaryPrice)

                when (AppConfig.s1PremiumFlow) {
                    2 -> {
                        // The trial texts apply only when BillingManager reports no offer. With an
                        // offer available, the normal prices stay and trialPlan stays empty.
                        if (BillingManager.offerAvailable.not()) {
                            trialPlan = "weekly-trial"
                            youNoWillChargedBtnTV.text = context.getString(2131952386)
                            continueBtnTV.text = context.getString(2131951644)
                            continueWithFreeTrialPlanTV.text = context.getString(2131951638)
                            continueWithFreeTrialCardTV.text = context.getString(2131951644)
                            // priceType 1 shows primaryPrice, which was assigned a few lines above
                            // in this branch, so the order of these steps matters.
                            updateTrialLabels(
                                context,
                                true,
                                1
                            )
                        }
                    }

                    // s1PremiumFlow 3 keeps the plain prices with no trial labels.
                    3 -> {
                        logValue(
                            "setUpPrices: Do nothing as V3 without tial is defult case",
                            "PremiumV3Fragment"
                        )
                    }
                    else -> {
                        logValue(
                            "setUpPrices: S1 premium wrong value!",
                            "PremiumV3Fragment"
                        )
                    }
                }
            }

            2 -> {
                primaryPrice = BillingManager.weeklyPrice
                primaryPriceTxtTV.setText(primaryPrice)
                secondaryPrice = BillingManager.monthlyPrice
                secondaryPriceTxtTV.setText(secondaryPrice)
                tertiaryPrice = BillingManager.quarterlyPrice
                tertiaryPriceTxtTV.setText(tertiaryPrice)

                when (AppConfig.s2PremiumFlow) {
                    1 -> {
                        logValue("setUpPrices: S2 premium normal flow", "PremiumV3Fragment")
                    }

                    // The S2 trial path changes only the trial button and trial plan texts. It
                    // leaves continueBtnTV and the card text as they are, unlike the S1 path.
                    2 -> {
                        if (BillingManager.offerAvailable.not()) {
                            trialPlan = "weekly-trial"
                            youNoWillChargedBtnTV.text = context.getString(2131952386)
                            continueWithFreeTrialPlanTV.text = context.getString(2131951638)
                            updateTrialLabels(
                                context,
                                true,
                                1
                            )
                        }
                    }

                    else -> {
                        logValue(
                            "setUpPrices: S2 premium wrong value!",
                            "PremiumV3Fragment"
                        )
                    }
                }
            }

            // Strategy 3 shows the prices only and never enables a trial.
            3 -> {
                primaryPrice = BillingManager.weeklyPrice
                primaryPriceTxtTV.setText(primaryPrice)
                secondaryPrice = BillingManager.monthlyPrice
                secondaryPriceTxtTV.setText(secondaryPrice)
                tertiaryPrice = BillingManager.quarterlyPrice
                tertiaryPriceTxtTV.setText(tertiaryPrice)
            }

            else -> {
                logValue(
                    "setUpPrices: flow strategy wrong value!",
                    "PremiumV3Fragment"
                )
            }
        }
    }

    /**
     * Toggles one FAQ answer by animating its layout height for 100 ms and flips the arrow icon at
     * once. The current visibility of the answer decides the direction.
     */
    private fun animateFAQ(view: QnATemplate) {
        view.viewQNA.apply {
            // Animate hide
            if (view.answer.isVisible) {
                // Collapse runs from the answer's current laid-out height down to 0.
                val initialHeight = view.answer.height
                val animator = ValueAnimator.ofInt(initialHeight, 0)
                animator.addUpdateListener {
                    val height = it.animatedValue as Int
                    val layoutParams = view.answer.layoutParams
                    layoutParams.height = height
                    view.answer.layoutParams = layoutParams
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    // Hiding at the end and restoring WRAP_CONTENT means the next expand can
                    // measure the answer's natural height instead of the 0 left by the animation.
                    override fun onAnimationEnd(p0: Animator) {
                        // Once animation is complete, set visibility to GONE
                        view.answer.visibility = View.GONE
                        val layoutParams = view.answer.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        view.answer.layoutParams = layoutParams
                    }

                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                })
                animator.apply {
                    duration = 100L
                    interpolator = LinearInterpolator()
                    start()
                }
                // The arrow snaps to its new angle immediately; only the height is animated.
                view.expandCollapseImg.rotation = 0f
            } else {
                // Animate show
                view.answer.visibility = View.VISIBLE
                // The answer is measured at most as wide as its last measured width, with an
                // unspecified height, to get the height its text needs.
                val parentWidth = view.answer.measuredWidth
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
                val heightSpec =
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                view.answer.measure(widthSpec, heightSpec)
                // With a single value, ValueAnimator animates from 0 up to it. Example: a measured
                // height of 395 animates 0 to 300. No end listener resets the height, so it stays
                // at 300 until the next collapse starts from there.
                val animator = ValueAnimator.ofInt(
                    view.answer.measuredHeight - 95
                )
                animator.addUpdateListener {
                    val height = it.animatedValue as Int
                    val layoutParams = view.answer.layoutParams
                    layoutParams.height = height
                    view.answer.layoutParams = layoutParams
                }
                animator.apply {
                    duration = 100L
                    interpolator = LinearInterpolator()
                    start()
                }
                view.expandCollapseImg.rotation = 180f
            }
        }
    }

    /**
     * Guarded by view?.let and the destination check, because it can run later from an ad callback
     * after the view or destination has changed. It pops this screen while moving to the premium
     * exit screen.
     */
    fun navigateToNextScreen() {
        view?.let {
            val current = findNavController().currentDestination
            if (current != null && current.id == R.id.premiumV3Fragment) {
                findNavController().navigate(
                    R.id.action_premiumV3Fragment_to_premiumExitFragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.premiumV3Fragment, true)
                        .build()
                )
            }
        }
    }

    /**
     * Builds three image pages on the child fragment manager with the fragment lifecycle, then
     * starts a loop that moves to the next page every 3000 ms. Example with 3 pages: from index 2
     * the next index is 3, which is not less than itemCount 3, so it jumps back to 0 without
     * animation.
     */
    private fun PremiumV3Binding.setUpSlideshow(context: Context) {
        val tempList = listOf(
            2131165927,
            2131165920,
            2131165933
        )
        // Reassigns the adapter field, so calling this twice replaces the adapter that the loop
        // reads.
        mainBgImageAdapter = PremiumV3ImageAdapter(childFragmentManager, lifecycle)
        tempList.forEachIndexed { index, tempID ->
            val fragmentPremium = ImageFragment(tempID)
            mainBgImageAdapter.addFragment(fragmentPremium, "$index Fragment")
        }
        vPager.let { viewPager ->
            viewPager.adapter = mainBgImageAdapter
            viewPager.registerOnPageChangeCallback(PageChangeCallback(2, this, context))
        }

        // Advance the background pager in a loop while the screen is alive
        lifecycleScope.launch(Dispatchers.IO) {
            // The loop runs on the fragment's lifecycleScope, not the view's, so it continues
            // until the fragment itself is destroyed. It only waits on IO and switches to Main for
            // every pager change, since views must be touched on the main thread.
            while (this.isActive) {
                delay(3000L)
                withContext(Dispatchers.Main) {
                    val nextItem = vPager.currentItem + 1
                    if (nextItem >= mainBgImageAdapter.itemCount) {
                        vPager.setCurrentItem(0, false)
                    } else {
                        vPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
    }

    /**
     * When visible is true, shows both trial labels and sets their text by priceType: 1 weekly, 2
     * monthly, 3 the quarterly price. Any other priceType leaves the texts unchanged but still
     * shows them. When visible is false, both labels are hidden and their text is not touched.
     */
    private fun updateTrialLabels(
        context: Context,
        visible: Boolean,
        priceType: Int,
    ) = with(binding) {
        if (visible) {
            // Set the price and trial labels based on price type
            when (priceType) {
                1 -> {
                    trialRenewTxtTV.apply {
                        text = primaryPrice
                    }
                    trialRenewOFFTV.apply {
                        text = context.getString(2131952575)
                    }
                }

                2 -> {
                    trialRenewTxtTV.apply {
                        text = secondaryPrice
                    }
                    trialRenewOFFTV.apply {
                        text = context.getString(2131952151)
                    }
                }

                3 -> {
                    trialRenewTxtTV.apply {
                        text = tertiaryPrice
                    }
                    trialRenewOFFTV.apply {
                        text = context.getString(2131952300)
                    }
                }
            }
            trialRenewTxtTV.visibility = View.VISIBLE
            trialRenewOFFTV.visibility = View.VISIBLE
        } else {
            trialRenewTxtTV.visibility = View.GONE
            trialRenewOFFTV.visibility = View.GONE
        }
    }

    /**
     * Records the plan, highlights the tapped row and resets the other two, then opens the
     * purchase screen with plan_type as a string, for example "2" for monthly. Monthly and yearly
     * navigate right away. Weekly navigates only when BillingManager.offerAvailable is false, and
     * then after a 1000 ms delay; with an offer available, a weekly tap only selects the row.
     */
    private fun navigateToPurchase(
        context: Context,
        planType: Int,
    ) = with(binding) {
        // Re-checks the current destination when it runs, so a delayed or repeated call does
        // nothing once the app has left this screen.
        val lambda: () -> Unit = lambda@{
            if (findNavController().currentDestination
                    ?.id != R.id.premiumV3Fragment
            ) return@lambda
            val bundle = bundleOf("plan_type" to planType.toString())
            findNavController()
                .navigate(R.id.action_premiumV3Fragment_to_premiumPurchaseFragment, bundle)
        }
        when (planType) {
            1 -> {
                selectedPlan = "weekly"
                weeklyLL.background = context.resources.getDrawable(
                    R.drawable.selected_plan_bg,
                    null
                )
                monthlyLL.background = context.resources.getDrawable(
                    R.drawable.not_selected_plan_border,
                    null
                )
                yearlyLL.background = context.resources.getDrawable(
                    R.drawable.not_selected_plan_border,
                    null
                )
                lifecycleScope.launch {
                    if (!BillingManager.offerAvailable)
                        // If the view is already gone, view is null and nothing is posted, so the
                        // delayed navigation is dropped.
                        view?.postDelayed({ lambda.invoke() }, 1000L)
                }
            }

            2 -> {
                selectedPlan = "monthly"
                weeklyLL.background = context.resources.getDrawable(
                    R.drawable.not_selected_plan_border,
                    null
                )
                monthlyLL.background = context.resources.getDrawable(
                    R.drawable.selected_plan_bg,
                    null
                )
                yearlyLL.background = context.resources.getDrawable(
                    R.drawable.not_selected_plan_border,
                    null
                )
                lambda.invoke()
            }

            3 -> {
                selectedPlan = "yearly"
                weeklyLL.background = context.resources.getDrawable(
                    R.drawable.not_selected_plan_border,
                    null
                )
                monthlyLL.background = context.resources.getDrawable(
                    R.drawable.not_selected_plan_border,
                    null
                )
                yearlyLL.background = context.resources.getDrawable(
                    R.drawable.selected_plan_bg,
                    null
                )
                lambda.invoke()
            }
        }
    }

    /**
     * Restyles the header row to show its three labels and hides its text and images. It then
     * gives all six feature rows the same background and text colour, plus each row its own start
     * icon and text.
     */
    private fun PremiumV3Binding.setUpFeatures(context: Context) {
        featureHeader.run {
            root.background = context.resources.getDrawable(2131165569, null)
            featureTV.visibility = View.GONE
            firstImg.visibility = View.GONE
            secondImg.visibility = View.GONE
            firstLabelTV.visibility = View.VISIBLE
            thirdLabelTV.visibility = View.VISIBLE
            secondLabelTV.visibility = View.VISIBLE
            firstLabelTV.setTextColor(context.resources.getColor(2131035192, null))
            thirdLabelTV.setTextColor(context.resources.getColor(2131035192, null))
            secondLabelTV.setTextColor(context.resources.getColor(2131035192, null))
            firstLabelTV.textSize = context.resources.getDimension(2131100135)
            thirdLabelTV.textSize = context.resources.getDimension(2131100135)
            secondLabelTV.textSize = context.resources.getDimension(2131100135)
        }

        val featureRows = listOf(
            featureRow1,
            featureRow2,
            featureRow3,
            featureRow4,
            featureRow5,
            featureRow6
        )
        // Two passes over the same six rows, one for background colour and one for text colour.
        featureRows.forEach {
            it.root.setBackgroundColor(context.resources.getColor(2131034314, null))
        }
        featureRows.forEach {
            it.featureTV.setTextColor(context.resources.getColor(2131035192, null))
        }

        featureRow1.featureTV.setCompoundDrawablesWithIntrinsicBounds(2131165926, 0, 0, 0)
        featureRow2.featureTV.setCompoundDrawablesWithIntrinsicBounds(2131165919, 0, 0, 0)
        featureRow3.featureTV.setCompoundDrawablesWithIntrinsicBounds(2131165932, 0, 0, 0)
        featureRow4.featureTV.setCompoundDrawablesWithIntrinsicBounds(2131165943, 0, 0, 0)
        featureRow5.featureTV.setCompoundDrawablesWithIntrinsicBounds(2131166001, 0, 0, 0)
        featureRow6.featureTV.setCompoundDrawablesWithIntrinsicBounds(2131165992, 0, 0, 0)

        featureHeader.featureTV.text = context.getString(2131951978)
        featureRow1.featureTV.text = context.getString(2131952554)
        featureRow2.featureTV.text = context.getString(2131952553)
        featureRow3.featureTV.text = context.getString(2131952551)
        featureRow4.featureTV.text = context.getString(2131952564)
        featureRow5.featureTV.text = context.getString(2131952342)
        featureRow6.featureTV.text = context.getString(2131952310)

        // Every row except the first gets the same marker image
        featureRow2.secondImg.setImageResource(2131166020)
        featureRow3.secondImg.setImageResource(2131166020)
        featureRow4.secondImg.setImageResource(2131166020)
        featureRow5.secondImg.setImageResource(2131166020)
        featureRow6.secondImg.setImageResource(2131166020)
    }

    /**
     * Fills the four FAQ entries that animateFAQ expands and collapses; each qna binding gets one
     * question and its answer string.
     */
    private fun PremiumV3Binding.setUpQNA(context: Context) {
        qna1.apply {
            question.text = context.getString(2131952581)
            answer.text = context.getString(2131952415)
        }
        qna2.apply {
            question.text =  context.getString(2131952010)
            answer.text = context.getString(2131952421)
        }
        qna3.apply {
            question.text =  context.getString(2131951819)
            answer.text = context.getString(2131952590)
        }
        qna4.apply {
            question.text =  context.getString(2131952049)
            answer.text = context.getString(2131951674)
        }
    }

    // Which way the background slideshow steps next: 1 forward, -1 back
    var slideDirection = 1
}
