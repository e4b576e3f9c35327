/*
 * Shows the weekly offer looked up as plan "weekly-pro" with offer id "70-off", and keeps both
 * prices in an OfferState instead of fragment fields. onViewCreated first logs analytics, blocks
 * app-open ads and registers the back callback. It then looks up the price with an empty fallback,
 * fills the price text and launches a coroutine on the main scope. Last, it writes a shown flag to
 * shared preferences and wires the buttons and premium-state observer when an activity is present.
 * onDestroyView clears the ad block and the shared event name.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.premium.v3.offers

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
import app.databinding.PremiumV3Offer70Binding
import app.enhancer.dialog.DialogClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.eldero.FunctionObserver
import app.premium.offers.OfferState
import offers.offerStateCoroutine
import offers.PremiumV3OfferLambda
import prefs.AppContextHolder
import pricing.DatabaseProvider
import unnamed.AppOpenAdManager
import app.bitmap.underline
class PremiumV3Offer70Fragment : BaseFragment() {

    val binding by lazy { PremiumV3Offer70Binding.inflate(layoutInflater) }

    /**
     * Built with requireContext on first read, which happens in onViewCreated while the fragment
     * is attached.
     */
    val prefsLazy by lazy { AppContextHolder(requireContext()) }

    var mainActivity14: MainActivity? = null

    /**
     * Holds the original and discounted prices written in onViewCreated and read back to fill the
     * text views.
     */
    val offerState = OfferState()

    /**
     * A standalone main-dispatcher scope that the fragment lifecycle does not cancel.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Pairs with showBlocked = true in onViewCreated and also clears MainActivity.lastEventName.
     */
    override fun onDestroyView() {
        AppOpenAdManager.showBlocked = false
        MainActivity.lastEventName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity14 = activity as MainActivity?
        activity?.let { act ->
            act.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            mainActivity14?.logScreenView("premium_v3_offer_70_fragment")
            mainActivity14?.logAnalyticsEvent("premium_v3_offer_70_screen_shown",true)
        }
        AppOpenAdManager.showBlocked = true

        val backCallback = BackPressedCallback(true, 4)
        try {
            // Bound to viewLifecycleOwner so it is removed with the view; exceptions while adding
            // it are swallowed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        } catch (e: Exception) {
        }

        // ----- Pricing -----
        offerState.originalPrice = BillingManager.getWeeklyPrice()
        // Remains empty when there is no billing client, no offer, no price or a thrown exception,
        // so the screen shows a blank discounted price.
        var offerPrice = ""
        try {
            if (BillingManager.billingClient != null) {
                DatabaseProvider.getOfferPrice("weekly-pro", "70-off")?.price?.let { offerPrice = it }
            }
        } catch (e: Exception) {
        }
        offerState.discountedPrice = offerPrice

        val state = offerState
        binding.tvUnlock.isSelected = true
        binding.privacyPolicyTV.underline()

        binding.price4TV.text = state.originalPrice
        binding.tvDiscountedPrice.text = state.discountedPrice

        // OR-ing adds strike-through while keeping the existing paint flags.
        binding.price4TV.paintFlags = binding.price4TV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        context?.let {
            // Format arguments are the discounted price first and then the original price.
            binding.tvUnlock.text = it.getString(
                R.string.unlock_premium_first_week_for,
                state.discountedPrice,
                state.originalPrice
            )
        }

        // Runs on the main thread with this fragment as its argument and is not cancelled with the
        // view.
        scope.launch { offerStateCoroutine(this@PremiumV3Offer70Fragment) }

        val prefs = prefsLazy
        // Mode 0 is Context.MODE_PRIVATE; premiumOffer70Shown is stored as the string "1".
        val editor = prefs.context.getSharedPreferences("app_data", 0).edit()
        editor.putString("premiumOffer70Shown", "1").apply()
        editor.apply()

        val currentActivity = activity

        // The buttons and the observer are wired only when the fragment has an activity; otherwise
        // the method ends without them.
        currentActivity?.let { activity ->

            binding.ivCancel.setOnClickListener(DebouncedClickListener(600L, PremiumV3OfferLambda(this, 1)))

            binding.privacyPolicyTV.setOnClickListener(DebouncedClickListener(600L, PremiumV3OfferLambda(this, 2)))

            binding.btTryFree.setOnClickListener(DialogClickHandler(this, activity, 7))

            val milestone = BillingManager.premiumState
            milestone.e(viewLifecycleOwner, FunctionObserver(UiCallback(this, 5)))

        }
    }
}
