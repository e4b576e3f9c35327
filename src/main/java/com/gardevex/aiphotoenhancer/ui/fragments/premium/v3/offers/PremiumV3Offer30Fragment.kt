/*
 * Shows the weekly subscription offer looked up as plan "weekly-pro" with offer id
 * "30-off-weekly". When the view is created, it logs analytics, blocks app-open ads, registers a
 * back-press callback and shows the original and discounted prices. It also starts a coroutine and
 * records in shared preferences that this offer was shown. onDestroyView lifts the ad block, so
 * the two callbacks bracket the time the screen is up. A missing billing client or a failed price
 * lookup leaves the discounted price empty rather than failing. Buttons and the premium-state
 * observer are wired last, and only when both activity and context are present.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers

import offers.PremiumV3OfferLambda
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.onboarding.BackPressedCallback
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import app.share.inflate.UiCallback
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.PremiumV3Offer30Binding
import app.enhancer.dialog.DialogClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.LoadingDialog
import app.eldero.FunctionObserver
import app.premium.offers.showContainerCoroutine
import prefs.AppContextHolder
import pricing.DatabaseProvider
import unnamed.AppOpenAdManager
import app.bitmap.underline
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PremiumV3Offer30Fragment : BaseFragment() {

    /**
     * Inflated once per fragment instance on first access, so onCreateView returns the same root
     * view object on every call.
     */
    val binding by lazy { PremiumV3Offer30Binding.inflate(layoutInflater) }

    /**
     * Assigned only inside the context block of onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: AppContextHolder

    /**
     * This plan id and the product id below are passed together to DatabaseProvider.getOfferPrice
     * to find the discounted price.
     */
    val basePlanId = "weekly-pro"
    val productId = "30-off-weekly"

    /**
     * Both prices stay empty until onViewCreated fills them.
     */
    private var originalPrice: String = ""
    private var discountedPrice: String = ""

    lateinit var premiumHelper: LoadingDialog

    var mainActivity12: MainActivity? = null

    /**
     * A standalone scope on the main dispatcher that is not tied to the fragment or its view
     * lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Undoes the ad block set in onViewCreated and clears the shared event name held on
     * MainActivity.
     */
    override fun onDestroyView() {
        AppOpenAdManager.showBlocked = false
        MainActivity.lastEventName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity12 = activity as MainActivity?
        context?.let { ctx ->
            activity?.let {
                // FLAG_LAYOUT_NO_LIMITS lets the window's layout extend beyond the screen bounds.
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                // Log screen view
                mainActivity12?.logScreenView("premium_v3_offer_30_fragment")
                mainActivity12?.logAnalyticsEvent("premium_v3_offer_30_screen_shown",true)

            }
            AppOpenAdManager.showBlocked = true
            prefs = AppContextHolder(ctx)

            // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
            // destroyed; if registration throws, the exception is swallowed and the screen runs
            // without it.
            val backCallback = BackPressedCallback(true, 2)
            try {
                activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
            } catch (e: Exception) {
            }

            // Prices (weekly)
            originalPrice = BillingManager.getWeeklyPrice()
            // Stays empty when billingClient is null, when the lookup or its price is null, or
            // when the lookup throws, so the UI shows an empty discounted price instead of
            // crashing.
            var offerPrice = ""
            try {
                if (BillingManager.billingClient != null) {
                    DatabaseProvider.getOfferPrice(basePlanId, productId)?.price?.let { offerPrice = it }
                }
            } catch (e: Exception) {
            }
            discountedPrice = offerPrice

            // A TextView with marquee ellipsizing scrolls only while it is selected.
            binding.tvUnlock.isSelected = true
            binding.privacyPolicyTV.underline()

            binding.oldPriceTV.apply {
                text = originalPrice
            }

            binding.tvDiscountedPrice.text = discountedPrice

            binding.oldPriceTV.apply {
                // OR-ing keeps whatever paint flags are already set and adds strike-through on
                // top.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // Format arguments are the discounted price first and then the original price, so an
            // empty offer price leaves that slot blank.
            binding.tvUnlock.text = ctx.getString(R.string.unlock_premium_first_week_for, discountedPrice, originalPrice)

            // The block receives the fragment itself and runs on the main thread through scope.
            val timerJob: suspend CoroutineScope.() -> Unit = { showContainerCoroutine(this@PremiumV3Offer30Fragment) }
            scope.launch(block = timerJob)

            // Formatting today and parsing it back drops the time of day and leaves midnight.
            // Adding 7 to DAY_OF_MONTH then rolls over month and year, so day 28 of a 30-day month
            // becomes day 5 of the next month.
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

            // Mode 0 is Context.MODE_PRIVATE; the shown flag is stored as the string "1".
            val editor = prefs.context.getSharedPreferences("app_data", 0).edit()
            editor.putString("premiumOffer30Shown", "1").apply()
            editor.apply()
        }

        // When the fragment has no activity or context, the method returns here without wiring the
        // buttons or the observer.
        val activity = activity ?: return
        val ctx = context ?: return



        binding.ivCancel.setOnClickListener(DebouncedClickListener(600L, PremiumV3OfferLambda(this, 1)))

        binding.btTryFree.setOnClickListener(DialogClickHandler(this, activity, 5))

        binding.privacyPolicyTV.setOnClickListener(DebouncedClickListener(600L, PremiumV3OfferLambda(this, 2)))


        val milestone = BillingManager.premiumState
        milestone.e(viewLifecycleOwner, FunctionObserver(UiCallback(this, 3)))
    }
}
