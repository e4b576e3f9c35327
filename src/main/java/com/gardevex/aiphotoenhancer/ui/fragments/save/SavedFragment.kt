/*
 * Hosts the saved screen: a four-page tab pager with a header, a premium button and an ad
 * container that can show a native ad only on the page at position 3. onViewCreated registers the
 * instance in the companion, builds the pager and sends every tab selection to showNativeAd.
 * showNativeAd decides whether the ad container is visible from the tab position, the premium
 * state and network availability. The container starts hidden and is hidden again for premium
 * users, when offline at setup, and whenever a page below position 3 is selected. The
 * firstNativeAd flag lets an ad load start only once per fragment instance; later visits to that
 * page only reveal the container.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.save

import app.galberio.callbacks.TemplatePagerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import app.navigation.callbacks.BaseFragment
import app.billing.BillingManager
import app.ui.util.DebouncedClickListener
import com.google.android.material.tabs.TabLayout
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.databinding.SavedTabsBinding
import permission.PermissionCallback
import app.syvefen.TalneDorTabFragment
import app.syvefen.EnhanceTabFragment
import app.syvefen.GalbeRioTabFragment
import app.syvefen.SavedCreationsFragment
import unnamed.NativeAdManager
import app.bitmap.dpToPx
import app.bitmap.getNetworkAvailable
import androidx.navigation.fragment.findNavController

/**
 * Implements PermissionCallback so that permission results toggle the no-permission panel in the
 * binding.
 */
class SavedFragment : BaseFragment(), PermissionCallback {
    companion object {
        /** The saved screen shown last. */
        var currentSavedFragment: SavedFragment? = null
    }

    override var mainActivity: MainActivity? = null
    /**
     * Inflated lazily on first access and then kept, so onCreateView returns the same root view
     * every time it runs.
     */
    val binding by lazy { SavedTabsBinding.inflate(layoutInflater) }
    private val adManager by lazy { NativeAdManager(requireActivity()) }
    private val permissionState by lazy { MutableLiveData(false) }

    val loadingState = androidx.lifecycle.F_2(false)
    val adCounter = androidx.lifecycle.F_2(0)
    /**
     * True until the first ad load starts; after that, showNativeAd only changes the container's
     * visibility.
     */
    private var firstNativeAd: Boolean = true


    override fun onPermissionGranted() {
        Log.d("SavedFragment", "OnPermissionGranted: ")
        // Granting access hides the no-permission panel; onPermissionDenied shows it again.
        binding.noPermissionCL.visibility = View.GONE
        Log.d("SavedFragment", "loadRecentImages: called")
    }

    override fun onPermissionDenied() {
        Log.d("SavedFragment", "OnPermissionNotGranted: ")
        binding.noPermissionCL.visibility = View.VISIBLE
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        val navController = findNavController()
        // The access dialog is dismissed only when navigation has already moved to the splash
        // destination, so it does not stay on screen over the splash.
        if (navController.currentDestination?.id == R.id.splash_frag) {
            accessDialog?.let { dialog ->
                if (dialog.isShowing) dialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("SavedFragment", "onResume: permission $isLoaded")

    }

    override fun onDestroyView() {
        // Cleared only while it still points to this instance, so tearing down an older screen
        // does not wipe a newer screen's registration.
        if (currentSavedFragment === this) currentSavedFragment = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the no-limits flag keeps this screen's window inside the screen bounds.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        mainActivity = activity as MainActivity?

        mainActivity?.logScreenView("saved_fragment")
        // Hidden by default; only showNativeAd makes the container visible.
        binding.adInclude.root.visibility = View.GONE

        currentSavedFragment = this
        // An enabled callback with an empty body consumes back presses while it is registered.
        val backPressHandler = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        try {
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            // Any exception from registering it is ignored.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressHandler)
        } catch (e: Exception) {
        }

        // A true value hides the ad container at once. A false value leaves the current visibility
        // as it is.
        BillingManager.premiumState
            .observe(viewLifecycleOwner) { premium: Boolean? ->
                if (premium!!) {
                    binding.adInclude.root.visibility = View.GONE

                }
            }

        context?.let { context ->
            binding.headerInclude.titleText.text = context.getString(R.string.title_saved)
            // When offline at setup, the container is hidden. Coming back online does not change
            // it until showNativeAd runs again.
            if (!getNetworkAvailable(context)) {
                binding.adInclude.root.visibility = View.GONE
            }

        }
        binding.headerInclude.btnBack.visibility = View.GONE

        Log.d("SavedFragment", "loadRecentImages: called")

        // With this behavior, only the visible page reaches the resumed state; the other pages
        // stop at started.
        val adapter = TemplatePagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

        // Insertion order fixes tab positions 0 to 3. The TalneDor page at position 3 is the one
        // that triggers the native ad.
        adapter.addFragment(EnhanceTabFragment(), "Enhance")
        adapter.addFragment(SavedCreationsFragment(), "Colorize")
        adapter.addFragment(GalbeRioTabFragment(), "GalbeRio")
        adapter.addFragment(TalneDorTabFragment(), "TalneDor")
        binding.viewPager.apply {
            // The pager does not save or restore its own state, such as the current page, across
            // recreation.
            isSaveEnabled = false
            this.adapter = adapter
        }
        // Builds one tab per adapter page, titled from the adapter, so this call has to come after
        // the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Adjust spacing and padding of every tab view in the tab strip
        val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            // 8dp after each tab and 2dp before the next one give a 10dp gap between neighbouring
            // tabs.
            layoutParams.marginEnd = dpToPx(8)
            layoutParams.marginStart = dpToPx(2)
            tabView.setPadding(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(6))
            tabView.layoutParams = layoutParams
        }
        binding.tabLayout.requestLayout()
        with(binding) {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {

                    tab?.let {
                        val adapter = viewPager.adapter as? TemplatePagerAdapter
                        val fragment = adapter?.getItem(it.position)

                        // Only the Enhance page reacts here, by running its filterCallback if one
                        // is set. Other pages take no action.
                        when (fragment) {
                            is EnhanceTabFragment -> {
                                fragment.filterCallback?.invoke()
                            }
                        }
                    }

                    val tabIndex = tab?.position

                    // Every selection goes through showNativeAd, including positions 0 to 2. For
                    // those positions, showNativeAd hides the ad container.
                    showNativeAd(tabIndex!!)



                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
            binding.ivPremium.setOnClickListener(DebouncedClickListener(600L) {
                // Navigation runs only while savedFragment is the current destination. It passes
                // "premium_btn" as the source, and the 600ms debounce blocks rapid repeat taps.
                safeNavigateTo(R.id.savedFragment, R.id.tagBottomDialog, Bundle().apply { putString("source", "premium_btn") })
                mainActivity?.logAnalyticsEvent("native_banner_get_premium", false)
            })

        }


    }
    /**
     * Navigates only while currentId is the current destination, so a second tap does nothing.
     */
    fun safeNavigateTo(currentId: Int, destinationId: Int, args: Bundle) {
        val navController = findNavController()
        if (navController.currentDestination?.id == currentId) {
            try {
                navController.navigate(destinationId, args)
            } catch (e: IllegalArgumentException) {
                Log.d("SavedFragment", "safeNavigateTo: " + e.message)
            }
        }
    }

    fun logTabSelection() {

        Log.d("SavedFragment", "setTabSelection1: ${binding.tabLayout.selectedTabPosition}")
    }
    /**
     * Example: position 3, not premium, online, first call: the container is shown and an ad load
     * starts. Position 3 again: the container is shown without a new load. Position 1: the
     * container is hidden. Nothing happens while the fragment has no context.
     */
    fun showNativeAd(position:Int){
        Log.i("ad_tag", "123456790: ")
        context?.let { context ->

            com.mbridge.msdk.dycreator.baseview.a_2.s(position, "nativeAdDisplay: ", "ad_tag")
            if (position >= 3) {

                // Both premium sources must say not premium. A null premiumState value fails the
                // false check, so no ad is shown.
                if (!BillingManager.isPremium && false == BillingManager.premiumState.value) {
                    // When offline at position 3, the container keeps whatever visibility it
                    // already had.
                    if (getNetworkAvailable(context)) {
                        Log.d("ad_tag", "nativeAdDisplay: calling native ad")

                        binding.adInclude.root.visibility = View.VISIBLE
                        if (firstNativeAd) {
                            activity?.let {

                                var adLoaded = false
                                val nativeAdManager = NativeAdManager(it)
                                val nativeAdContainer =
                                    binding.adInclude.admobNativeContainerMain as FrameLayout
                                val nativeAdContainerAdmob =
                                    binding.adInclude.nativeContainerMain as ConstraintLayout
                                // Loads the ad into both the FrameLayout container and the
                                // ConstraintLayout container of the ad include. The callback
                                // records whether a non-null result arrived.
                                nativeAdManager.loadNativeAd(
                                    false,
                                    it,
                                    nativeAdContainer,
                                    nativeAdContainerAdmob
                                ) { loaded ->
                                    adLoaded = loaded != null
                                }
                            }
                            // Cleared once the load has been started, whatever its result, so a
                            // later visit in this instance does not start another load.
                            firstNativeAd = false
                        }
                        else{
                            binding.adInclude.root.visibility = View.VISIBLE

                        }

                    }
                }
            } else {
                Log.d("ad_tag", "nativeAdDisplay: ad gone")

                binding.adInclude.root.visibility = View.GONE
            }
        }

    }

    /** The context holder its premium action reads (SavedFragmentActionLambda kind 1). */
    val appPrefs = lazy { app.bitmap.AppContextHolder(binding.root.context) }
}
