/*
 * Shows an onboarding pager with three feature pages, then sends the user on to the home screen.
 * onViewCreated builds the adapter, attaches it to the pager and registers a page-change callback
 * that holds this fragment. advancePage moves the pager forward. On its last step it starts a
 * continuation, which comes back through navigateToNextScreen. Navigation only happens while the
 * first onboarding feature screen is the current destination.
 */
package com.gardevex.aiphotoenhancer.ui.fragments.animation

import app.bitmap.logValue
import app.context.AppContextHolder
import app.databinding.PagerBinding
import app.di.BindingFactory
import app.onboarding.BackPressedCallback
import app.onboarding.FeatureScreen1Fragment
import app.onboarding.FeatureScreen2Fragment
import app.onboarding.FeatureScreen3Fragment
import app.onboarding.NavigateAheadContinuation
import app.onboarding.PageChangeCallback
import app.premium.PremiumV3ImageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnimationFragment : Fragment() {

    lateinit var mainAnimationImageAdapter: PremiumV3ImageAdapter


    val binding = lazy<PagerBinding>(BindingFactory(this, 12))

    var adManager: AppContextHolder? = null

    private var pageChangeCallback: PageChangeCallback? = null


    /**
     * Values 1 and 2 both add one to currentItem, so current 2 with currentItem 1 moves the pager
     * to 2. Value 3 launches NavigateAheadContinuation on the main dispatcher instead of paging.
     * Any other value does nothing.
     */
    fun advancePage(current: Int) {

        when (current) {

            1 -> {

                binding.value.pager.apply { currentItem = currentItem + 1 }

            }

            2 -> {

                binding.value.pager.apply { currentItem = currentItem + 1 }

            }

            3 -> {

                CoroutineScope(Dispatchers.Main).launch(block = NavigateAheadContinuation(this, null))

            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The first read of binding.value creates the lazy binding. advancePage and onViewCreated
        // reuse that same instance and its pager.
        val view = binding.value.root

        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logValue("Animation Fragment", "AnimationFragment")

        // Lets the window draw past the system bars. EldeRoResultFragment clears this flag
        // again in its own onViewCreated.
        activity?.let {
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            (it as MainActivity?)?.run {

                logScreenView("animation_fragment")

            }

        }

        context?.let {
            adManager = AppContextHolder(it)
        }

        val backPressedCallback = BackPressedCallback(true, 0)

        // Exceptions while adding the back callback are swallowed, so pager setup still runs.
        // Because the callback is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed.
        try {
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (_: Exception) {
        }

        with(binding.value) {

            val adapter =
                PremiumV3ImageAdapter(childFragmentManager, lifecycle).apply {

                    // The pages take pager positions 0, 1 and 2 in the order they are added here.
                    addFragment(FeatureScreen1Fragment(0), "\$1 Fragment")

                    addFragment(FeatureScreen2Fragment(0), "\$2 Fragment")

                    addFragment(FeatureScreen3Fragment(0), "\$3 Fragment")

                }

            this@AnimationFragment.mainAnimationImageAdapter = adapter

            // Swiping stays enabled, so the page can change without advancePage being called.
            pager.isUserInputEnabled = true

            pager.adapter = adapter

        }

        // The binding outlives a single view, so its pager persists across view recreation.
        // Dropping the old callback first keeps a recreated view from stacking duplicate
        // listeners.
        pageChangeCallback?.let { binding.value.pager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = PageChangeCallback(this).also {
            binding.value.pager.registerOnPageChangeCallback(it)
        }

    }


    /** The onboarding continuation calls the companion step on the fragment. */
    fun navigateToNextScreen() = navigateToNextScreen(this)

    companion object {

        /** After the interstitial shown at the end of onboarding: the same step. */
        @JvmStatic
        fun proceed(fragment: AnimationFragment) = navigateToNextScreen(fragment)

        @JvmStatic
        fun navigateToNextScreen(fragment: AnimationFragment) {

            // A call that arrives after the view is gone returns here without navigating.
            if (fragment.view == null) return

            val currentDestination =
                fragment.findNavController().currentDestination

            // popUpTo with inclusive true removes the onboarding entry as home opens. Back from
            // home therefore does not return to onboarding.
            if (currentDestination?.id == R.id.onboardingFeatureScreen1Fragment) {

                fragment.findNavController().navigate(
                    R.id.homeFragment,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.onboardingFeatureScreen1Fragment, true)
                        .build()
                )
            }

        }

    }



}
