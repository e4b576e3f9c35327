/*
 * Shows the second onboarding feature page: a before/after image slider, a continue button and a
 * native-ad slot. The layout is inflated lazily and checked view by view into a
 * FeatureScreen2Binding; if any required view is absent, it throws and names the first missing id.
 * onViewCreated lifts the bottom spacer above the navigation bar, sets the slider images and wires
 * the button to log, mark the host loading and ask the parent AnimationFragment to advance. When
 * the page is made visible with position 2, it logs and shows the ad containers. It then requests
 * a native ad only under flow strategy 1 with network and no premium, and hides both containers
 * otherwise.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads3.NativeAdManager
import app.billing.BillingManager
import app.bitmap.isNetworkAvailable
import app.bitmap.logValue
import app.config.AppConfig
import app.databinding.FeatureScreen2Binding
import app.navigation.callbacks.BaseFragment
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.custom_view.before_after_slider.BeforeAfterSlider
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.animation.AnimationFragment
import G.h_2
import N8.o_2

internal class FeatureScreen2Fragment : BaseFragment {
    /**
     * Inflating with a null parent and attachToRoot false leaves the layout unattached, and
     * onCreateView hands the root back. Each step stores its id in missingId before the o_2.g null
     * check, so the exception below names exactly the first lookup that came back null. The third
     * and eighth lookups must only be non-null; their views are not kept in the binding.
     */
    private val bindingLazy = lazy<FeatureScreen2Binding> {
        val view = layoutInflater.inflate(R.layout.feature_screen_2, null, false)
        // Id reported when a required child view is missing
        var missingId = 2131296423
        val admobContainer = o_2.g(2131296423, view) as FrameLayout?
        if (admobContainer != null) {
            missingId = 2131296587
            val btnNext = o_2.g(2131296587, view) as TextView?
            if (btnNext != null) {
                missingId = 2131296782
                if ((o_2.g(2131296782, view) as TextView?) != null) {
                    missingId = 2131297323
                    val loadingOverlay = o_2.g(2131297323, view) as TextView?
                    if (loadingOverlay != null) {
                        missingId = 2131297331
                        val beforeAfterSlider = o_2.g(2131297331, view) as BeforeAfterSlider?
                        if (beforeAfterSlider != null) {
                            missingId = 2131297604
                            val nativeContainer = o_2.g(2131297604, view) as ConstraintLayout?
                            if (nativeContainer != null) {
                                missingId = 2131297703
                                val bottomSpacer = o_2.g(2131297703, view) as View?
                                if (bottomSpacer != null) {
                                    missingId = 2131297992
                                    if ((o_2.g(2131297992, view) as TextView?) != null) {
                                        // Reached only after all eight lookups passed; the root is
                                        // cast to ConstraintLayout, so a layout with another root
                                        // type throws ClassCastException here.
                                        return@lazy FeatureScreen2Binding(
                                            view as ConstraintLayout,
                                            admobContainer,
                                            btnNext,
                                            loadingOverlay,
                                            beforeAfterSlider,
                                            nativeContainer,
                                            bottomSpacer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with missingId holding that lookup's id; for example,
        // a missing slider leaves 2131297331 to be reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The first read runs the lazy block, and later reads return the same binding, so the views
     * are inflated once per fragment instance and every onCreateView call returns the same root.
     */
    val binding: FeatureScreen2Binding
        get() = bindingLazy.value

    /**
     * Defaults to 2, so a re-created instance keeps it. setMenuVisibility only loads ads when this is 2.
     */
    private var position: Int = 2

    constructor() : super()
    constructor(startPosition: Int) : this() {
        position = 2
    }


    /**
     * Ignores inflater and container and returns the lazily built root, which triggers the
     * inflation on the first call.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The cast yields null only when the spacer has no layout params; params of a non-margin
        // type would throw ClassCastException.
        val params = binding.bottomSpacer.layoutParams as ViewGroup.MarginLayoutParams?
        val navigationBarHeight = activity?.let { activity ->
            val resourceId =
                activity.resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
            // getIdentifier returns 0 when the platform defines no navigation_bar_height
            // dimension, which leads to a bottom margin of 0.
            if (resourceId > 0) {
                activity.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }

        // A null height means no activity was attached, and the spacer margins stay as inflated;
        // otherwise the left, top and right margins are reset to 0 and the bottom one gets the bar
        // height.
        navigationBarHeight?.let { height ->
            params?.setMargins(0, 0, 0, height)
        }

        // Both lists hold three drawables, but only index 1 of each is used below, so the slider
        // compares onboard_2_influencer_2 with onboard_2_enhanced_2.
        val afterImages = listOf(
            R.drawable.onboard_2_enhanced_1,
            R.drawable.onboard_2_enhanced_2,
            R.drawable.onboard_2_enhanced_3
        )
        val beforeImages = listOf(
            R.drawable.onboard_2_influencer_1,
            R.drawable.onboard_2_influencer_2,
            R.drawable.onboard_2_influencer_3,
        )

        binding.beforeAfterSlider.apply {
            setBeforeImageDrawable(
                h_2.getDrawable(context, beforeImages[1])
            )
            setAfterImage(
                h_2.getDrawable(context, afterImages[1])
            )


        }
        // The handler runs through DebouncedClickListener with 600L. Logging and isLoading apply
        // only under a MainActivity host, while the page advance runs for any host.
        binding.btnNext.setOnClickListener(
            DebouncedClickListener(600L) {

                val activity = activity
                if (activity != null && activity is MainActivity) {
                    activity.logAnalyticsEvent("feature_screen_2_continue", true)
                    activity.isLoading = true
                }
                val animFrag =
                    parentFragment as? AnimationFragment
                // Advances only when the parent is an AnimationFragment, passing position, which
                // is 2 for every instance.
                animFrag?.advancePage(position)
            }
        )
    }

    /**
     * Does nothing unless an activity is attached and the page is being made visible. Each such
     * call with position 2 builds a new NativeAdManager and requests a fresh native ad.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        val act = activity ?: return
        if (menuVisible) {
            if (position == 2) {
                logValue("second calleddddddddddddddddddddddddddddddddd", "AnimationFragment")
                var nativeAdShown = false // Reset when fragment becomes visible
                // Unlike the click handler, this cast throws ClassCastException under any host
                // other than MainActivity.
                val activity = act as MainActivity
                activity.logAnalyticsEvent("feature_screen_2_shown", true)
                // Both containers are shown before the decision, and every path that does not
                // request an ad hides them again.
                binding.nativeContainer.visibility = View.VISIBLE
                binding.admobContainer.visibility = View.VISIBLE
                when (AppConfig.flowStrategy) {
                    1 -> {
                        val context = context ?: return
                        // All three checks must pass; premiumState.d() must equal false exactly,
                        // so a null result also hides the ads.
                        if (isNetworkAvailable(context) && !BillingManager.isPremium && BillingManager.premiumState.d() == false) {
                            when (AppConfig.flowStrategy) {
                                1 -> {
                                    val nativeAdManager = NativeAdManager(context)
                                    nativeAdManager.loadNativeAd(
                                        activity = activity,
                                        nativeContainer = binding.nativeContainer,
                                        adMobContainer = binding.admobContainer,
                                        adType = 2,
                                        callback@ { loaded, adView, logShown ->
                                            if (loaded && !nativeAdShown) {
                                                // Handle analytics using the returned parameter
                                                if (logShown) {
                                                    activity.logAnalyticsEvent("native_feature_screen_2_ad_shown", true)
                                                }
                                                // The flag is local to this setMenuVisibility call,
                                                // so only the first successful load of a request is
                                                // placed and later successes are ignored, while each
                                                // failure still logs an error event.
                                                nativeAdShown = true
                                                try {
                                                    // A null adView, or a fragment whose view is gone,
                                                    // hides both containers instead of placing anything.
                                                    if (adView != null && view != null) {
                                                        // Hide loading overlay
                                                        binding.loadingOverlay.visibility = View.GONE

                                                        // Remove adView from previous parent before adding
                                                        try {
                                                            (adView.parent as? ViewGroup)?.removeView(
                                                                adView
                                                            )
                                                        } catch (_: Exception) {
                                                        }
                                                        // The ad view was detached from any earlier parent
                                                        // first, because a View can have only one parent and
                                                        // addView would otherwise throw; clearing the
                                                        // container drops any earlier ad.
                                                        binding.admobContainer.removeAllViews()

                                                        binding.admobContainer.addView((adView))

                                                    } else {
                                                        // Hide ad containers
                                                        binding.nativeContainer.visibility = View.GONE
                                                        binding.admobContainer.visibility = View.GONE
                                                    }
                                                } catch (_: Exception) {
                                                }
                                            } else if (!loaded) {
                                                // Ad failed to load - handle analytics
                                                activity.logAnalyticsEvent("native_feature_screen_2_ad_error", true)
                                            }
                                        }
                                    )
                                }

                                else -> {
                                    binding.nativeContainer.visibility = View.GONE
                                    binding.admobContainer.visibility = View.GONE
                                }
                            }
                        } else {
                            // Hide ad containers if no network or premium
                            binding.nativeContainer.visibility = View.GONE
                            binding.admobContainer.visibility = View.GONE
                        }
                    }

                    else -> {
                        // Hide ad containers for other flow strategies
                        binding.nativeContainer.visibility = View.GONE
                        binding.admobContainer.visibility = View.GONE
                    }
                }
            } else {
                // Any position other than 2 only logs.
                logValue("Wring Value of fragmentPos", "BaseFragment")
            }
        }
    }
}
