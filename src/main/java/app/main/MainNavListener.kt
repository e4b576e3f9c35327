/*
 * Handles each navigation destination change using only the destination's h id. It does three
 * things in turn: sets ApiResponseCache.screenType, shows or hides the bottom navigation together
 * with its divider, and turns the banner ad on or off.
 */
package app.main

import android.util.Log
import android.view.View
import app.bitmap.ApiResponseCache
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import s0.C_2
import s0.m_2
import s0.s_2

/**
 * Named listener class for nav controller destination changes in MainActivity.
 */
class MainNavListener(private val activity: MainActivity) : m_2 {

    override fun a(controller: s_2, destination: C_2) {
        val destId = destination.h

        Log.d("MainActivity-BannerAd", "Navigation Destination => $destination")

        when (destId) {
            // Ids not listed here leave screenType unchanged from the previous destination.
            2131296914, 2131297709 -> ApiResponseCache.screenType = 1
            2131296439 -> ApiResponseCache.screenType = 3
            2131297719, 2131296710, 2131296498, 2131296633, 2131296632 -> ApiResponseCache.screenType = 2
            else -> {}
        }

        // Only these three destinations show the bottom navigation. GONE on every other
        // destination also removes the bar's layout space.
        if (destId == 2131296914 || destId == 2131297812 || destId == 2131297842) {
            activity.binding.bottomNavigation.setVisibility(View.VISIBLE)
            activity.binding.navigationDivider.setVisibility(View.VISIBLE)
        } else {
            activity.binding.bottomNavigation.setVisibility(View.GONE)
            activity.binding.navigationDivider.setVisibility(View.GONE)
        }

        // The banner ad is hidden on these destinations
        val dest2 = destination.h
        // Any destination not in this list, including unknown ids, calls showBannerAd(true), so
        // the banner is on by default.
        if (dest2 == 2131297709 || dest2 == 2131297889 || dest2 == 2131296865 ||
            dest2 == 2131297289 || dest2 == 2131297719 || dest2 == 2131296710 ||
            dest2 == 2131297711 || dest2 == 2131297712 || dest2 == 2131297713 ||
            dest2 == 2131297714 || dest2 == 2131297715 || dest2 == 2131296439 ||
            dest2 == 2131296861
        ) {
            activity.showBannerAd(false)
        } else {
            activity.showBannerAd(true)
        }
    }
}
