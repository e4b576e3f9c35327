/*
 * Shows the subscription offer screen: it starts with the quarterly plan selected, works out
 * trial-end, after-trial and renewal dates for the weekly, monthly and quarterly plans, and writes
 * them into the trial description with the country code. onCreateView sets up the window,
 * analytics, the billing holder, the country code, the comparison images and back handling.
 * onViewCreated then computes the dates with computeRenewalDate and stores them as formatted
 * strings in fields. It then calls showPlanDescription, which only reads those fields, so the
 * dates must be set before any plan text is shown. Plan, close and try-free clicks go to helper
 * listeners that receive this fragment, and a subscription-updates observer follows the view
 * lifecycle.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.premium

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.api.ApiErrorHandler
import app.balloon.BalloonClickListener
import app.eldero.FunctionObserver
import app.bitmap.AppContextHolder
import billing.ColorizeViewModel
import app.config.AppConfig
import app.databinding.SubscriptionDetailBinding
import androidx.core.content.ContextCompat
import app.navigation.callbacks.BackPressHandler
import app.premium.callbacks.PremiumActions
import app.premium.callbacks.PremiumCallbacks
import app.premium.callbacks.showPremiumContainerCoroutine
import app.premium.callbacks.SubscriptionClickListener
import app.subscription.SubscriptionExtensions
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Plan choice and all date texts live in mutable fields, so showPlanDescription and the helper
 * listeners handed this fragment work on one shared state.
 */
class PremiumFragment : Fragment() {
    /**
     * Read from the "splash" argument in onCreateView and stays false when there are no arguments.
     */
    var fromSplash: Boolean = false
    /**
     * Assigned in onCreateView only when a context is available, otherwise it stays null.
     */
    var billingManager: AppContextHolder? = null

    /**
     * Inflated on first access from the fragment's layoutInflater, and the same instance is
     * returned on every later access.
     */
    val binding: SubscriptionDetailBinding by lazy {
        SubscriptionDetailBinding.inflate(layoutInflater)
    }
    /**
     * Coroutines launched here run on the main thread, so the helper launched in onViewCreated may
     * touch views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Same key that SubscriptionExtensions.selectPlan receives during setup, so the field and the
     * highlighted option start out matching.
     */
    var selectedPlan = "quaterly-subs"
    var priceLabel = ""

    // The helpers' names for the same state: the plan to buy, its trial offer, the price text
    val selectedProductId: String get() = selectedPlan
    val trialOfferId: String get() = priceLabel
    var selectedOffer = ""

    /**
     * Today's date as "dd MMM yyyy" text, set in onViewCreated and inserted into every
     * description.
     */
    private var trialStartDate = ""
    /**
     * Final renewal dates: built from types 1 to 3 in a normal build and from types 4 to 6 in a
     * test build.
     */
    private var weeklyEndDate = ""
    private var monthlyEndDate = ""
    private var quarterlyEndDate = ""
    /**
     * Set in onCreateView, before onViewCreated builds any description text that contains it.
     */
    private var countryCode = ""

    /**
     * Trial-end and after-trial dates, read only by the test-build description texts.
     */
    private var weeklyTrialEnd = ""
    private var monthlyTrialEnd = ""
    private var quarterlyTrialEnd = ""
    private var weeklyAfterTrial = ""
    private var monthlyAfterTrial = ""
    private var quarterlyAfterTrial = ""

    companion object {
        /**
         * Returns startDate moved forward by a plan-dependent offset, picked first by hasTrial and
         * isTrailPeriod and then by type. Without a trial, types 1, 2 and 3 add 7 days, 1 month
         * and 3 months. In the trial period they add 2, 6 and 6 days. After the trial they add 3,
         * 7 and 7 days, while types 4 to 6 stack both steps. Any type with no case returns the
         * start date unchanged, e.g. type 4 with hasTrial false.
         */
        fun computeRenewalDate(
            startDate: Date,
            type: Int,
            hasTrial: Boolean,
            isTrailPeriod: Boolean,
        ): Date {
            // Calendar uses the default time zone and locale, so each offset counts calendar days
            // and months in that zone.
            val cal = Calendar.getInstance()
            cal.time = startDate

            // Only types 1 to 3 are handled in this branch. Month steps clamp the day when the
            // target month is shorter, so the 31st plus one month can land on the 30th.
            if (!hasTrial) {
                when (type) {
                    // Weekly
                    1 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 7)
                    }
                    // Monthly
                    2 -> {
                        cal.add(Calendar.MONTH, 1)
                    }
                    // Quarterly
                    3 -> {
                        cal.add(Calendar.MONTH, 3)
                    }
                }
            } else if (hasTrial && isTrailPeriod) {
                when (type) {
                    // Weekly
                    1 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 2)
                    }
                    // Monthly
                    2 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 6)
                    }
                    // Quarterly
                    3 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 6)
                    }
                }
            } else {
                // Reached only when hasTrial is true and isTrailPeriod is false.
                when (type) {
                    // Weekly
                    1 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 3)
                    }
                    // Monthly
                    2 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 7)
                    }
                    // Quarterly
                    3 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 7)
                    }
                    // Weekly: after-trial date plus one week
                    4 -> {
                        // 3 + 7, so the result is 10 days after the start.
                        cal.add(Calendar.DAY_OF_MONTH, 3)
                        cal.add(Calendar.DAY_OF_MONTH, 7)
                    }
                    // Monthly: after-trial date plus one month
                    5 -> {
                        // The day step comes before the month step, and the order changes results.
                        // Starting on the 24th of a 31-day month followed by a 30-day month, +7
                        // days gives the 31st, then +1 month gives the 30th. Month first would
                        // give the 24th, then the 1st of the month after.
                        cal.add(Calendar.DAY_OF_MONTH, 7)
                        cal.add(Calendar.MONTH, 1)
                    }
                    // Quarterly: after-trial date plus three months
                    6 -> {
                        cal.add(Calendar.DAY_OF_MONTH, 7)
                        cal.add(Calendar.MONTH, 3)
                    }
                }
            }
            return cal.time
        }
    }

    fun logEvent(eventName: String) {
        // Does nothing once the fragment is detached. The host is cast to MainActivity, so any
        // other host throws ClassCastException.
        activity?.let {
            (it as MainActivity).logAnalyticsEvent(eventName, false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Lets the layout extend beyond the screen bounds, under the system bars. The flag is set
        // on the host window and is not cleared here.
        activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        activity?.let {
            (it as MainActivity).apply {
                logScreenView("premium_fragment")
                logAnalyticsEvent("premium_v3_offer_30_fragment_shown", true)
            }
        }

        // The holder is built from the fragment's context, so it is skipped when the fragment is
        // not attached.
        context?.let {
            billingManager = AppContextHolder(it)
        }

        fromSplash = arguments?.getBoolean("splash") ?: false
        if (fromSplash)
            activity?.let {
                (it as MainActivity).logAnalyticsEvent("premium_screen_onboarding", true)
            }

        // Must run before onViewCreated, because every description string embeds this value.
        countryCode = ColorizeViewModel.countryCode()

        // Only test builds replace the timing text here.
        if (context != null && AppConfig.isTestBuild) {
            binding.tvTrialTiming.setText(2131952386)
        }

        binding.ivComparison.apply {
            setBeforeImageDrawable(
                ContextCompat.getDrawable(
                    this.context,
                    2131166367
                )
            )
            setAfterImage(
                ContextCompat.getDrawable(
                    this.context,
                    2131166378
                )
            )
        }

        // A TextView starts marquee scrolling only while selected, so these are selected when
        // their layout uses marquee ellipsizing.
        binding.apply {
            tvPlan1WeekMain.isSelected = true
            tvPlan1YearMain.isSelected = true
            tvPlan1SixMonthSub.isSelected = true
            tvTrialDescription.isSelected = true
        }

        val backpressCallBack =
            BackPressHandler(
                this,
                15
            )
        try {
            // Registered against viewLifecycleOwner, so the callback is removed when the view is
            // destroyed. Any exception while registering is swallowed and the view is still
            // returned.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backpressCallBack
            )
        } catch (e: Exception) {
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the shared pending event does not outlive this screen's view.
        MainActivity.pendingEvent = ""
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Locale.ENGLISH keeps month abbreviations in English whatever the device language is.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

        var currentDate: Date
        // Formatting and then parsing today drops the time of day, so currentDate is midnight in
        // the default zone and every offset counts from the start of today.
        with(sdf.format(Date())) {
            trialStartDate = this

            Log.d(
                "PremiumFragment",
                "trail start date: $trialStartDate"
            )
            currentDate = sdf.parse(this)!!
        }

        // hasTrial is AppConfig.isTestBuild. In a normal build isTrailPeriod is ignored and these
        // give +7 days, +1 month and +3 months; in a test build they give +2, +6 and +6 days.
        val weeklyTrialEndDay = computeRenewalDate(
            currentDate,
            1,
            AppConfig.isTestBuild,
            isTrailPeriod = true
        )
        val monthlyTrialEndDay = computeRenewalDate(
            currentDate,
            2,
            AppConfig.isTestBuild,
            isTrailPeriod = true
        )
        val quarterlyTrialEndDay = computeRenewalDate(
            currentDate,
            3,
            AppConfig.isTestBuild,
            isTrailPeriod = true
        )
        sdf.format(weeklyTrialEndDay).also {
            Log.d(
                "PremiumFragment",
                "trail end date: $it"
            )
            weeklyTrialEnd = it
        }

        sdf.format(monthlyTrialEndDay).also {
            Log.d(
                "PremiumFragment",
                "trail end date: $it"
            )
            monthlyTrialEnd = it
        }

        sdf.format(quarterlyTrialEndDay).also {
            Log.d(
                "PremiumFragment",
                "trail end date: $it"
            )
            quarterlyTrialEnd = it
        }

        // With isTrailPeriod false, a test build gives +3, +7 and +7 days, and a normal build
        // gives the same results as the trial-end calls above.
        val weeklyAfterDay = computeRenewalDate(
            currentDate,
            1,
            AppConfig.isTestBuild,
            false
        )
        val monthlyAfterDay = computeRenewalDate(
            currentDate,
            2,
            AppConfig.isTestBuild,
            false
        )
        val quarterlyAfterDay = computeRenewalDate(
            currentDate,
            3,
            AppConfig.isTestBuild,
            false
        )
        sdf.format(weeklyAfterDay).also {
            Log.d(
                "PremiumFragment",
                "after trail date: $it"
            )
            weeklyAfterTrial = it
        }

        sdf.format(monthlyAfterDay).also {
            Log.d(
                "PremiumFragment",
                "after trail date: $it"
            )
            monthlyAfterTrial = it
        }

        sdf.format(quarterlyAfterDay).also {
            Log.d(
                "PremiumFragment",
                "after trail date: $it"
            )
            quarterlyAfterTrial = it
        }

        // Test builds use type 4, which is 10 days out; normal builds use type 1, which is 7 days
        // out. The monthly and quarterly calls below pair 5 with 2 and 6 with 3 the same way.
        computeRenewalDate(
            currentDate,
            if (AppConfig.isTestBuild) 4 else 1,
            AppConfig.isTestBuild,
            false
        ).also {
            sdf.format(it).also {
                Log.d(
                    "PremiumFragment",
                    " end date: $it"
                )
                weeklyEndDate = it.toString()
            }
        }
        computeRenewalDate(
            currentDate,
            if (AppConfig.isTestBuild) 5 else 2,
            AppConfig.isTestBuild,
            false
        ).also {
            sdf.format(it).also {
                Log.d(
                    "PremiumFragment",
                    " end date: $it"
                )
                monthlyEndDate = it.toString()
            }
        }
        computeRenewalDate(
            currentDate,
            if (AppConfig.isTestBuild) 6 else 3,
            AppConfig.isTestBuild,
            false
        ).also {
            sdf.format(it).also {
                Log.d(
                    "PremiumFragment",
                    " end date: $it"
                )
                quarterlyEndDate = it.toString()
            }
        }

        // Runs only after every date field above is set, and matches the default plan selected
        // below.
        showPlanDescription("quarterly")

        scope.launch { showPremiumContainerCoroutine(this@PremiumFragment) }

        // Taps closer together than 600 ms are handled by DebouncedClickListener before they reach
        // PremiumActions.
        binding.ivCancel.setOnClickListener(
            DebouncedClickListener(
                600L,
                PremiumActions(this, 1)
            )
        )

        // Plan options: titles, marquee, selection and click handlers
        activity?.let {
            // The host must be MainActivity, because the cast throws otherwise.
            val mainActivity = it as MainActivity
            // One onClick and one onClickOffer instance are shared by all six listeners. Indexes 0
            // to 2 go to the plan rows and 3 to 5 to their detail texts.
            val onClick = ApiErrorHandler(this, 10)
            val onClickOffer = PremiumCallbacks(this, 1)
            binding.apply {
                val context = root.context
                planOption1.tvPlanTitle.text = context.getString(2131952579)
                planOption2.tvPlanTitle.text = context.getString(2131952152)
                planOption3.tvPlanTitle.text = context.getString(2131952587)
                planOption1.tvPlanDetail.isSelected = true
                planOption2.tvPlanDetail.isSelected = true
                planOption3.tvPlanDetail.isSelected = true
                planOption1.layoutPlan.isEnabled = true
                planOption2.layoutPlan.isEnabled = true
                planOption3.layoutPlan.isEnabled = true
                SubscriptionExtensions.selectPlan(this, "quaterly-subs")
                planOption1.layoutPlan.setOnClickListener(
                    SubscriptionClickListener(this, mainActivity, onClick, onClickOffer, 0)
                )
                planOption2.layoutPlan.setOnClickListener(
                    SubscriptionClickListener(this, mainActivity, onClick, onClickOffer, 1)
                )
                planOption3.layoutPlan.setOnClickListener(
                    SubscriptionClickListener(this, mainActivity, onClick, onClickOffer, 2)
                )
                planOption1.tvPlanDetail.setOnClickListener(
                    SubscriptionClickListener(this, mainActivity, onClick, onClickOffer, 3)
                )
                planOption2.tvPlanDetail.setOnClickListener(
                    SubscriptionClickListener(this, mainActivity, onClick, onClickOffer, 4)
                )
                planOption3.tvPlanDetail.setOnClickListener(
                    SubscriptionClickListener(this, mainActivity, onClick, onClickOffer, 5)
                )
            }
        }

        binding.clTryFreeMain.setOnClickListener(
            BalloonClickListener(
                this,
                16
            )
        )

        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        ColorizeViewModel.subscriptionUpdates.observe(
            viewLifecycleOwner,
            FunctionObserver(
                PremiumCallbacks(this, 2)
            )
        )
    }

    fun trackEvent(eventName: String) = logEvent(eventName)

    fun highlightPlan(planKey: String) = showPlanDescription(planKey)

    @SuppressLint("SetTextI18n")
    fun showPlanDescription(planKey: String) {
        when (planKey) {
            ("weekly-trial"), ("weekly") -> {
                if (AppConfig.isTestBuild) {
                    binding.tvTrialTiming.text = getString(2131952386)
                    // Each date and country code is padded by spaces between resource strings, and
                    // the text ends with a trailing space. Trial-end and after-trial fields appear
                    // only in this test-build form.
                    binding.tvTrialDescription.text = getString(2131952279) +
                        " $trialStartDate " +
                        getString(2131952280) +
                        " $weeklyTrialEnd " +
                        getString(2131952281) +
                        " $countryCode " +
                        getString(2131952285) +
                        " $weeklyAfterTrial " +
                        getString(2131952286) +
                        " $countryCode " +
                        getString(2131952287) +
                        " $weeklyEndDate " +
                        getString(2131952288) +
                        " "
                } else {
                    // Uses trialStartDate where the test-build text uses the after-trial date, and
                    // leaves tvTrialTiming unchanged.
                    binding.tvTrialDescription.text = getString(2131952284) +
                        " $countryCode " +
                        getString(2131952285) +
                        " $trialStartDate " +
                        getString(2131952286) +
                        " $countryCode " +
                        getString(2131952287) +
                        " $weeklyEndDate " +
                        getString(2131952288) +
                        " "
                }
            }

            ("monthly-trial"), ("monthly") -> {
                if (AppConfig.isTestBuild) {
                    binding.tvTrialTiming.text = getString(2131952387)
                    binding.tvTrialDescription.text = getString(2131952279) +
                        " $trialStartDate " +
                        getString(2131952280) +
                        " $monthlyTrialEnd " +
                        getString(2131952281) +
                        " $countryCode " +
                        getString(2131952285) +
                        " $monthlyAfterTrial " +
                        getString(2131952286) +
                        " $countryCode " +
                        getString(2131952287) +
                        " $monthlyEndDate " +
                        getString(2131952288) +
                        " "
                } else {
                    binding.tvTrialDescription.text = getString(2131952284) +
                        " $countryCode " +
                        getString(2131952285) +
                        " $trialStartDate " +
                        getString(2131952286) +
                        " $countryCode " +
                        getString(2131952287) +
                        " $monthlyEndDate " +
                        getString(2131952288) +
                        " "
                }
            }

            else -> {
                if (AppConfig.isTestBuild) {
                    binding.tvTrialTiming.text = getString(2131952387)
                    binding.tvTrialDescription.text = getString(2131952279) +
                        " $trialStartDate " +
                        getString(2131952280) +
                        " $quarterlyTrialEnd " +
                        getString(2131952281) +
                        " $countryCode " +
                        getString(2131952285) +
                        " $quarterlyAfterTrial " +
                        getString(2131952286) +
                        " $countryCode " +
                        getString(2131952287) +
                        " $quarterlyEndDate " +
                        getString(2131952288) +
                        " "
                } else {
                    // Same layout as the weekly and monthly normal-build texts, with
                    // quarterlyEndDate as the renewal date.
                    binding.tvTrialDescription.text = getString(2131952284) +
                        " $countryCode " +
                        getString(2131952285) +
                        " $trialStartDate " +
                        getString(2131952286) +
                        " $countryCode " +
                        getString(2131952287) +
                        " $quarterlyEndDate " +
                        getString(2131952288) +
                        " "
                }
            }
        }
    }
}
