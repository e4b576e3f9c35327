/*
 * Builds the third onboarding page with the same layout steps as the first page but a different
 * image pair, a next button that advances the parent pager, and a native ad fetched each time the
 * page is shown. onViewCreated runs once to set margins, images and the click handler.
 * setMenuVisibility handles each showing: it logs, shows the ad containers, and requests an ad for
 * slot 3 only if native ads are enabled, the network is available and the user is not premium. The
 * ad result is handled by an inline lambda that shares a per-request BooleanRef with this method
 * and inserts the returned view into admobContainer.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gardevex.aiphotoenhancer.R
import app.bitmap.isNetworkAvailable
import app.bitmap.logValue
import app.ads3.NativeAdManager
import app.billing.BillingManager
import app.config.AppConfig
import app.databinding.FeatureScreen3Binding
import app.graphics.DrawableLoader
import app.navigation.callbacks.BaseFragment
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment
import kotlin.jvm.internal.Ref

class FeatureScreen3Fragment() : BaseFragment() {

    /**
     * Both constructors leave this at 3, the value setMenuVisibility and advancePage act on, so a
     * fragment recreated by the system keeps it.
     */
    var fragmentPos = 3
    /**
     * Created on first use and reused afterwards, so the ad lambda and onCreateView see the same
     * views.
     */
    val binding by lazy { FeatureScreen3Binding.inflate(layoutInflater) }
    constructor(position: Int) : this() {
        fragmentPos = 3// The position argument is ignored
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lazy binding inflated the layout without a parent, so the inflater and container
        // here are unused.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom margin for the navigation bar
        val extraPadding = 0
        // Null layoutParams skips the margin; params of a non-margin type would throw on this
        // cast.
        val params = binding.bottomArea.layoutParams as ViewGroup.MarginLayoutParams?
        val navBarHeight = activity?.let {
            val resId = it.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // A missing platform dimen yields 0; for a 63 px bar the bottom margin is 63 + 0 = 63.
            if (resId > 0) it.resources.getDimensionPixelSize(resId) else 0
        }
        // Null only when the fragment is detached from its activity.
        if (navBarHeight != null) {
            params?.setMargins(0, 0, 0, navBarHeight + extraPadding)
        }

        val afterImages = listOf(
            R.drawable.screen_intro_after_3,
            R.drawable.screen_intro_after_2,
            R.drawable.screen_intro_after_1
        )

        val beforeImages = listOf(
            R.drawable.feature_screen_3_before,
            R.drawable.feature_screen_2_before,
            R.drawable.feature_screen_1_before
        )
        // Fixed at 2, the last index of both three-item lists, so this page shows
        // screen_intro_after_1 with feature_screen_1_before.
        val randomPosition=2


        val randomAfterImage = afterImages[randomPosition]
        val randomBeforeImage = beforeImages[randomPosition]
        binding.beforeAfterSlider.beforeImageDrawable = DrawableLoader.getDrawable(binding.beforeAfterSlider.context, randomBeforeImage)
        binding.beforeAfterSlider.afterImage = DrawableLoader.getDrawable(binding.beforeAfterSlider.context, randomAfterImage)


        // Debounced click on next button
        binding.btnNext.setOnClickListener(DebouncedClickListener(600L) {
            (activity as MainActivity).logAnalyticsEvent("feature_screen_3_continue",true)
            (activity as MainActivity).isLoading = true
            (parentFragment as? AnimationFragment)?.advancePage(fragmentPos)
        })
    }

    /**
     * Does nothing unless an activity is attached and the page is becoming visible; each such call
     * logs the show event again and issues a new ad request.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        val act = activity
        if(act!=null){
            if (menuVisible) {
                // Fragment is visible to the user

                if (fragmentPos == 3) {
                    "third calleddddddddddddddddddddddddddddddddd".logValue("AnimationFragment")
                    (activity as MainActivity).logAnalyticsEvent("feature_screen_3_shown",true)
                    // Fresh per showing, so only the first successful callback for this request
                    // inserts a view; later successes are ignored.
                    val defaultAdShown=Ref.BooleanRef()
                    defaultAdShown.element = false
                    binding.nativeContainer.visibility = View.VISIBLE
                    // Made visible up front; each branch that skips the request sets both back to
                    // GONE.
                    binding.admobContainer.visibility = View.VISIBLE

                    if(AppConfig.nativeAdsFlag==1) {
                        val contextFinal = context
                        if (contextFinal != null) {
                            // A premiumState value of null fails this check, the same as true.
                            if (isNetworkAvailable(contextFinal) && !BillingManager.isPremium && BillingManager.premiumState.value==false) {

                                if(AppConfig.nativeAdsFlag==1){
                                    val adManager = NativeAdManager(contextFinal)
                                    // The lambda receives success, the ad view, and whether to
                                    // log; 3 is the slot number for this page.
                                    adManager.loadNativeAd(act, binding.nativeContainer, binding.admobContainer,3) { success, adView, shouldLog ->
                                        if (success) {
                                            if (!defaultAdShown.element) {
                                                // shouldLog affects only the analytics event; the
                                                // flag is set and the view placed either way.
                                                if (shouldLog) {
                                                    (act as MainActivity).logAnalyticsEvent("native_feature_screen_3_ad_shown", true)
                                                }

                                                defaultAdShown.element = true

                                                try {
                                                    // view is this fragment's view and becomes null once
                                                    // the view is destroyed; then both containers are
                                                    // hidden.
                                                    if (adView != null && view != null) {
                                                        binding.loader.visibility = View.GONE
                                                        try {
                                                            // A View may have only one parent, so the ad view is
                                                            // detached first or addView would throw; failures
                                                            // while detaching are ignored.
                                                            adView.parent.let { parent ->
                                                                if (parent is ViewGroup) {
                                                                    parent.removeView(adView)
                                                                }
                                                            }
                                                        } catch (e: Exception) {
                                                        }
                                                        // Clears earlier children so the container holds
                                                        // only the new ad view.
                                                        binding.admobContainer.removeAllViews()
                                                        binding.admobContainer.addView(adView)
                                                    } else {
                                                        // Ad view or UI components are not ready
                                                        binding.nativeContainer.visibility = View.GONE
                                                        binding.admobContainer.visibility = View.GONE
                                                    }
                                                } catch (e: Exception) {
                                                }
                                            }
                                        } else {
                                            (act as MainActivity).logAnalyticsEvent("native_feature_screen_3_ad_error", true)
                                        }
                                    }
                                }else{
                                    // Hides the ad area for this branch.
                                    binding.nativeContainer.visibility = View.GONE
                                    binding.admobContainer.visibility = View.GONE
                                }
                            } else {
                                binding.nativeContainer.visibility = View.GONE
                                // Offline or premium users get no ad area.
                                binding.admobContainer.visibility = View.GONE
                            }

                        }
                    }else{
                        binding.nativeContainer.visibility = View.GONE
                        // With native ads disabled by config, the ad area stays hidden.
                        binding.admobContainer.visibility = View.GONE
                    }
                }else{
                    "Wring Value of fragmentPos".logValue("BaseFragment")
                }
            }
        }
    }


}
