/*
 * Shows the weekly offer looked up as plan "weekly-pro" with offer id "50-off-weekly". On first
 * display it also starts a timed follow-up. While the stored premiumOffer50Shown value is "0", it
 * writes timer flags and a start time to shared preferences. It then enqueues NotificationWorker
 * through WorkManager, unless the timer is already marked ended. The rest of onViewCreated loads
 * and shows the original and discounted prices, launches two coroutines and wires the buttons and
 * premium-state observer. onViewCreated sets AppOpenAdManager.showBlocked and onDestroyView clears
 * it.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.onboarding.BackPressedCallback
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import app.share.inflate.UiCallback
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.worker.NotificationWorker
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.PremiumV3Offer50Binding
import app.enhancer.dialog.DialogClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.eldero.FunctionObserver
import app.premium.offers.OfferFragmentLambda
import app.premium.offers.repeatOnLifecycleCoroutine
import offers.showOfferCoroutine
import prefs.AppContextHolder
import pricing.DatabaseProvider
import unnamed.AppOpenAdManager
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.bitmap.underline
import app.premium.callbacks.CountdownViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PremiumV3Offer50Fragment : BaseFragment() {

    val binding by lazy { PremiumV3Offer50Binding.inflate(layoutInflater) }

    /**
     * Built with requireContext on first read, so that read must happen while the fragment is
     * attached; onViewCreated is where it first happens.
     */
    val prefs by lazy { AppContextHolder(requireContext()) }

    /**
     * Holds the Lazy returned by activityViewModels rather than delegating to it, so the
     * activity-scoped CountdownViewModel is created only when its value is read.
     */
    val viewModel7 = activityViewModels<CountdownViewModel>()

    var mainActivity13: MainActivity? = null

    val basePlanId = "weekly-pro"
    val productId = "50-off-weekly"

    /**
     * Both prices stay empty until onViewCreated fills them.
     */
    private var originalPrice: String = ""
    private var discountedPrice: String = ""

    /**
     * A standalone main-dispatcher scope, not tied to the fragment or view lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Undoes the ad block set in onViewCreated and clears the shared event name on MainActivity.
     */
    override fun onDestroyView() {
        AppOpenAdManager.showBlocked = false
        MainActivity.lastEventName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity13 = activity as MainActivity?
        activity?.let {
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            mainActivity13?.logScreenView("premium_v3_offer_50_fragment")
            mainActivity13?.logAnalyticsEvent("premium_v3_offer_50_fragment_shown",true)
        }
        AppOpenAdManager.showBlocked = true

        // With default "0", the first-run block below runs both when the key is absent and when it
        // holds "0".
        val offerShown = prefs.context.getSharedPreferences("app_data", 0)
            .getString("premiumOffer50Shown", "0") as String
        if (offerShown == "0"){
            mainActivity13?.consentStatus?.j(true)

            // Each editor writes one key. apply updates the in-memory preferences at once, so the
            // read below already sees PREMIUM_OFFER_50_TIMER_STARTED as true.
            val timerStartedEditor = prefs.context.getSharedPreferences("app_data", 0).edit()
            timerStartedEditor.putBoolean("PREMIUM_OFFER_50_TIMER_STARTED", true).apply()
            timerStartedEditor.apply()

            val timerEditor = prefs.context.getSharedPreferences("app_data", 0).edit()
            timerEditor.putBoolean("timer50", true).apply()
            timerEditor.apply()

            val startTimeEditor = prefs.context.getSharedPreferences("app_data", 0).edit()
            // Wall-clock milliseconds at first display, kept as the start of the offer timer.
            startTimeEditor.putLong("premiumOffer50StartTime", System.currentTimeMillis()).apply()
            startTimeEditor.apply()

            // The started flag was just set, so this is true exactly when
            // PREMIUM_OFFER_50_TIMER_ENDED is not true; once the timer is marked ended, no worker
            // is scheduled.
            val shouldStartTimer = prefs.context.getSharedPreferences("app_data", 0)
                .getBoolean("PREMIUM_OFFER_50_TIMER_STARTED", false) &&
                    !prefs.context.getSharedPreferences("app_data", 0)
                        .getBoolean("PREMIUM_OFFER_50_TIMER_ENDED", false)

            if (shouldStartTimer) {
                // Skipped when the fragment has no activity, since mainActivity13 is then null.
                mainActivity13?.let {
                    scheduleNotificationWorker(it)
                }
            }

            Log.i("SplashFragment", "set time: ${System.currentTimeMillis()}")
        }

        val backCallback = BackPressedCallback(true, 3)
        try {
            // Tied to viewLifecycleOwner, so the callback is removed with the view; a failed
            // registration is swallowed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        } catch (e: Exception) {
        }

        // Prices (weekly)
        originalPrice = BillingManager.getWeeklyPrice()
        // Stays empty when billingClient is null or the lookup returns null or throws, so the
        // screen shows a blank discounted price instead of crashing.
        var offerPrice = ""
        try {
            if (BillingManager.billingClient != null) {
                DatabaseProvider.getOfferPrice(basePlanId, productId)?.price?.let { offerPrice = it }
            }
        } catch (e: Exception) {
        }
        discountedPrice = offerPrice

        binding.tvUnlock.isSelected = true
        binding.privacyPolicyTV.underline()

        binding.oldPriceTV.apply {
            text = originalPrice
        }

        binding.tvDiscountedPrice.text = discountedPrice

        binding.oldPriceTV.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        context?.let {
            // Format arguments are the discounted price and then the original price.
            binding.tvUnlock.text =
                it.getString(R.string.unlock_premium_first_week_for, discountedPrice, originalPrice)
        }

        // Launched on the standalone scope, so this coroutine is not cancelled when the view is
        // destroyed.
        val timerJob: suspend CoroutineScope.() -> Unit = { showOfferCoroutine(this@PremiumV3Offer50Fragment) }
        scope.launch(block = timerJob)

        // Formatting today and parsing it back gives today at midnight, and the Calendar step adds
        // seven days with month and year rollover.
        val formatter = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        val currentDateString = formatter.format(Date())
        val currentDate = formatter.parse(currentDateString)
        val endDate = currentDate?.let {
            val cal = Calendar.getInstance().apply {
                time = it
                add(Calendar.DAY_OF_MONTH, 7)
            }
            cal.time
        }
        val endDateString = endDate?.let { formatter.format(it) }

        // Listeners and the observer are wired only while the fragment still has an activity.
        activity?.let { activity ->
            binding.ivCancel.setOnClickListener(DebouncedClickListener(600L, OfferFragmentLambda(this, 1)))

            binding.privacyPolicyTV.setOnClickListener(DebouncedClickListener(600L, OfferFragmentLambda(this, 2)))

            // lifecycleScope is cancelled when the fragment is destroyed, unlike the coroutines
            // started in scope.
            lifecycleScope.launch { repeatOnLifecycleCoroutine() }

            binding.btTryFree.setOnClickListener(DialogClickHandler(this, activity, 6))

            val milestone = BillingManager.premiumState
            milestone.e(viewLifecycleOwner, FunctionObserver(UiCallback(this, 4)))
        }

    }

    /**
     * The delay is offerDuration plus extraDelay, in milliseconds; for example, 3600000 and 60000
     * give a one-time run no sooner than 3660000 ms after enqueueing. The connected-network
     * constraint can hold the worker back further while the device is offline.
     */
    private fun scheduleNotificationWorker(activity: MainActivity) {


        val delayMillis = ApiResponseCache.offerDuration.toLong() + ApiResponseCache.extraDelay
        logValue("worker added", "NotificationWorker")
        // If the activity has no base context, it returns without enqueueing anything.
        val baseContext = activity.baseContext ?: return
        val workManager = WorkManager.getInstance(baseContext)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()
        workManager.enqueue(workRequest)
    }

}
