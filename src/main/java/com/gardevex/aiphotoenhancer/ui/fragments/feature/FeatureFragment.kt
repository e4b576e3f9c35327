/*
 * Feature screen that logs analytics as it opens, tries to show an interstitial ad and, when the
 * network is up and the user is not premium, loads a native ad into the bottom area. The bottom
 * area gets a bottom margin equal to the system navigation bar height, because the window is
 * allowed to draw past the screen limits. The next-button tap is debounced and handled by
 * FeatureFragmentAction(this, 1). navigateToNextScreen moves on only while the navigation
 * controller's current destination is one specific id.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.feature

import app.ui.util.DebouncedClickListener
import network.NetworkUtil
import prefs.AppContextHolder
import app.databinding.Screen1Binding
import app.navigation.callbacks.BaseFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lazyinit.LazyFactory
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlin.jvm.internal.Ref
import app.ui.feature.EmptyCallback
import app.ui.feature.FeatureFragmentAction
import app.ui.feature.NativeAdLoadedHandler
import s0.J_2 as NavOptions
import app.ads2.InterstitialAds
import app.ads3.NativeAdManager
import app.billing.BillingManager
class FeatureFragment : BaseFragment() {
    /**
     * Lazily created binding; the same action class with selector 2 supplies the view-model object
     * and selector 1 handles the next-button tap.
     */
    private val bindingDelegate = LazyFactory.create(
        FeatureFragmentAction(this, 0)
    )

    private val viewModelDelegate = LazyFactory.create(
        FeatureFragmentAction(this, 2)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = getActivity()
        if (activity != null) {
            val window = activity.window
            // 512 is WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, which lets content extend
            // under the system bars; the margin set in onViewCreated keeps the bottom area clear
            // of them.
            window?.addFlags(512)
        }
        val activity1 = getActivity()
        if (activity1 != null) {
            val mainActivity = activity1 as MainActivity?
            mainActivity?.logScreenView("feature_fragment")
            mainActivity?.logAnalyticsEvent("feature_screen_normal_shown", true)
        }
        // EmptyCallback is passed, so navigation is not tied to when the interstitial finishes.
        showAd(
            EmptyCallback
        )
        return this.binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = binding.bottomArea.getLayoutParams() as ViewGroup.MarginLayoutParams?

        // Get navigation bar height
        val context: Context? = getActivity()
        // The height is null when there is no activity, which leaves the margin untouched, and 0
        // when the platform dimension is missing; otherwise it is converted to pixels, for example
        // 48dp at density 2.75 gives 132.
        val height: Int? = if (context != null) {
            val identifier = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
        } else {
            null
        }

        // Apply the height as bottom margin
        if (height != null) {
            layoutParams?.setMargins(0, 0, 0, height)
        }

        // Initialize Native Ad
        val activity = getActivity()
        if (activity != null) {
            binding.nativeContainer.visibility = View.VISIBLE
            binding.admobContainer.visibility = View.VISIBLE
            // The flag starts false and is shared with the loaded-ad handler, which can therefore
            // see and change the same value.
            val baseFragmentRef = Ref.BooleanRef()
            val context1 =
                getContext()
            context1?.let {
                // Both premium signals must say not premium; a premiumState value of null fails
                // the "== false" test and hides the ad containers.
                if (NetworkUtil.isNetworkAvailable(it) && !BillingManager.isPremium
                    && BillingManager.premiumState.value == false
                ) {
                    val nativeAdManager =
                        NativeAdManager(it)
                    nativeAdManager.loadNativeAd(
                        activity,
                        binding.nativeContainer,
                        binding.admobContainer,
                        0,
                        NativeAdLoadedHandler(
                            baseFragmentRef,
                            activity,
                            this
                        )
                    )
                } else {
                    binding.nativeContainer.visibility = android.view.View.GONE
                    binding.admobContainer.visibility = android.view.View.GONE
                }
            }
        }
        // Taps within 600 ms of the last accepted one are ignored, so a double tap cannot trigger
        // the action twice.
        binding.btnNext.setOnClickListener(
            DebouncedClickListener(
                600L, FeatureFragmentAction(
                    this, 1
                )
            )
        )

    }


    val binding: Screen1Binding
        get() = this.bindingDelegate.value as Screen1Binding

    val featureViewModel: AppContextHolder
        get() = this.viewModelDelegate.value as AppContextHolder


    fun navigateToNextScreen() {
        // No view means the fragment is detached, and navigating from it would be meaningless.
        if (this.view != null) {
            val node = android.support.v4.media.session.a_2.j(this).currentDestination
            // The id is compared as a string against one destination, so navigation runs only from
            // that destination and a repeat call after leaving it does nothing.
            if (node != null && node.id.toString() == "2131296861") {
                android.support.v4.media.session.a_2.j(this).navigate(
                    2131296914,
                    null as Bundle?,
                    NavOptions(false, false, 2131296861, true, false, -1, -1, -1, -1)
                )
            }
        }
    }

    /** Shows the interstitial when one is ready; the callback runs once it is done. */
    fun showAd(callback: () -> Unit) {
        // When the fragment has no activity it returns at once, and the callback is never invoked.
        val activity = activity ?: return
        InterstitialAds.showAd(activity) { callback() }
    }
}
