/*
 * Builds the first onboarding page: a before/after slider with fixed images, a next button that
 * hands control to the parent pager, and a native ad requested whenever the page becomes visible.
 * onViewCreated sets up margins, images and the click handler once. setMenuVisibility resets the
 * ad containers to visible and, when native ads are enabled, the network is up and the user is not
 * premium, requests an ad for slot 1. The result arrives in Screen1AdCallback, which shares a
 * per-request BooleanRef with this page and writes into this fragment's binding.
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
import app.databinding.Screen1Binding
import app.graphics.DrawableLoader
import app.navigation.callbacks.BaseFragment
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment
import kotlin.jvm.internal.Ref

/**
 * This is onboarding page 1. Visible-time logic runs only when fragmentPos is 1, which both
 * constructors set, so a fragment recreated by the system keeps it.
 */
class FeatureScreen1Fragment() : BaseFragment() {

    var fragmentPos = 1
    /**
     * Inflated on first access and then kept, so onCreateView and Screen1AdCallback always work on
     * the same view tree; touching it before onCreateView inflates it early.
     */
    val binding by lazy { Screen1Binding.inflate(layoutInflater) }
    constructor(position: Int) : this() {
        fragmentPos = 1// The position argument is ignored
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container arguments go unused because the lazy binding already inflated
        // the layout without a parent.
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bottom margin for the navigation bar
        val extraPadding = 0
        // A null layoutParams gives null and skips the margin, but params of another type would
        // throw here.
        val params = binding.bottomArea.layoutParams as ViewGroup.MarginLayoutParams?
        val navBarHeight = activity?.let {
            // getIdentifier returns 0 when the platform dimen is missing, which gives a margin of
            // 0; with a 48 px bar the bottom margin becomes 48 + 0 = 48.
            val resId = it.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resId > 0) it.resources.getDimensionPixelSize(resId) else 0
        }
        // navBarHeight is null only when the fragment has no activity.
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

        // Index 0 takes the first entry of each list, so this page always pairs
        // screen_intro_after_3 with feature_screen_3_before.
        val randomAfterImage = afterImages[0]
        val randomBeforeImage = beforeImages[0]

        binding.beforeAfterSlider.beforeImageDrawable = DrawableLoader.getDrawable(binding.beforeAfterSlider.context, randomBeforeImage)
        binding.beforeAfterSlider.afterImage = DrawableLoader.getDrawable(binding.beforeAfterSlider.context, randomAfterImage)


        // Debounced click on next button
        binding.btnNext.setOnClickListener(DebouncedClickListener(600L) {
            (activity as? MainActivity)?.let {
                it.logAnalyticsEvent("feature_screen_1_continue", true)
                // If the activity is not MainActivity, logging and the loading flag are skipped
                // but advancePage still runs; it gets fragmentPos, which is 1.
                it.isLoading = true
            }
            (parentFragment as? AnimationFragment)?.advancePage(fragmentPos)
        })
    }

    /**
     * Runs on every visibility change, but work happens only for true with an attached activity,
     * so each showing logs again and makes a new ad request.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        val act = activity
        if(act!=null){
            if (menuVisible) {
                // Fragment is visible to the user

                if(fragmentPos==1){
                    "first calleddddddddddddddddddddddddddddddddd".logValue("AnimationFragment")
                    (activity as MainActivity).logAnalyticsEvent("feature_screen_1_shown",true)
                    // A new flag per showing lets the callback place at most one ad for this
                    // request even if it reports success more than once.
                    val defaultAdShown=Ref.BooleanRef()
                    defaultAdShown.element = false
                    // Both containers start visible, and every branch that does not request an ad
                    // hides them again.
                    binding.nativeContainer.visibility = View.VISIBLE
                    binding.admobContainer.visibility = View.VISIBLE

                    if(AppConfig.nativeAdsFlag==1){
                        val contextFinal = context
                        if (contextFinal != null) {
                            // All three must hold; a null premiumState value counts as not free
                            // and hides the ad.
                            if (isNetworkAvailable(contextFinal) && !BillingManager.isPremium && BillingManager.premiumState.value==false) {
                                if(AppConfig.nativeAdsFlag==1){
                                    // A new manager is built per showing; the 1 passed next is the
                                    // slot the ad is requested for.
                                    val adManager = NativeAdManager(contextFinal)
                                    adManager.loadNativeAd(act, binding.nativeContainer, binding.admobContainer,1, Screen1AdCallback(
                                        defaultAdShown, act, this
                                    ))
                                }else{
                                    binding.nativeContainer.visibility = View.GONE
                                    binding.admobContainer.visibility = View.GONE
                                }
                            } else {
                                binding.nativeContainer.visibility = View.GONE
                                binding.admobContainer.visibility = View.GONE
                            }
                        }
                    }else{
                        binding.nativeContainer.visibility = View.GONE
                        binding.admobContainer.visibility = View.GONE
                    }
                }else{
                    "Wring Value of fragmentPos".logValue("BaseFragment")
                }
            }
        }
    }


}
