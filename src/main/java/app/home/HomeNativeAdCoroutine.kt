/*
 * Decides whether the home screen's native ad area stays visible and, in one ad mode, loads an ad
 * into it and logs the outcome to analytics. A premium state or a home ad type of 0 hides the
 * container at once. Otherwise it waits a second, checks that the fragment's view is still
 * visible, and reads the ad type again to choose between loading through NativeAdManager and
 * hiding.
 */
package app.home

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.billing.BillingManager
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import config.AppConfig
import kotlinx.coroutines.delay
import unnamed.NativeAdManager

internal suspend fun homeNativeAdCoroutine(fragment: HomeFragment, activity: FragmentActivity) {
    val sharedPreferences = fragment.appPreferences.context.getSharedPreferences("app_data", 0)
    sharedPreferences.getBoolean("premium_user", false)
    // Only an exact true counts as premium here, so a null result falls through to the ad path.
    if (BillingManager.premiumState.d() == true || AppConfig.homeAdType == 0) {
        (fragment.binding.nativeAdsLayout.nativeContainerMain as ConstraintLayout).setVisibility(8)
        return
    }
    delay(1000L)
    val view = fragment.view
    // 0 is View.VISIBLE; if the view was destroyed or hidden during the wait, nothing is loaded or
    // hidden.
    if (view != null && view.visibility == 0) {
        // Ensures the "shown" event is logged only once
        var shownLogged = false
        val nativeAdMode = AppConfig.homeAdType
        // The ad type is read again after the delay, and any type other than 0 or 1 leaves the
        // container untouched.
        if (nativeAdMode == 1) {
            val nativeAdManager = NativeAdManager(activity)
            val admobNativeContainerMain =
                fragment.binding.nativeAdsLayout.admobNativeContainerMain as FrameLayout
            val nativeContainerMain =
                fragment.binding.nativeAdsLayout.nativeContainerMain as ConstraintLayout
            nativeAdManager.loadNativeAd(
                false,
                activity,
                admobNativeContainerMain,
                nativeContainerMain
            ) { loader: MaxNativeAdLoader? ->
                if (loader != null) {
                    if (!shownLogged) {
                        fragment.mainActivity?.logAnalyticsEvent("native_home_ad_show", true)
                        shownLogged = true
                    }
                } else {
                    // Unlike the shown event, an error event is logged on every failed callback.
                    fragment.mainActivity?.logAnalyticsEvent("native_home_ad_error", true)
                }
            }
        } else if (nativeAdMode == 0) {
            (fragment.binding.nativeAdsLayout.nativeContainerMain as ConstraintLayout).setVisibility(8)
        }
    }
}
