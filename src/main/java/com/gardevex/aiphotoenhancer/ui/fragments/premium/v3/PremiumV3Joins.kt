package com.gardevex.aiphotoenhancer.ui.fragments.premium.v3

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads2.InterstitialAds
import app.billing.BillingManager
import app.bitmap.AppContextHolder
import app.bitmap.underline
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import unnamed.AppOpenAdManager

/*
 * The names PremiumV3Fragment reads, joined to the members that stand under other names: the
 * prices are BillingManager's getters, blockAppOpen is the app-open manager's showBlocked,
 * showAndLoadIS the interstitial's showAndLoadInterstitial, showAdIfAvailable the app-open showAd,
 * the activity's appState its preferences holder, underlineText app.bitmap's underline.
 */

val BillingManager.weeklyPrice: String get() = getWeeklyPrice()
val BillingManager.monthlyPrice: String get() = getMonthlyPrice()
val BillingManager.quarterlyPrice: String get() = getQuarterlyPrice()

var AppOpenAdManager.Companion.blockAppOpen: Boolean
    get() = showBlocked
    set(value) {
        showBlocked = value
    }

fun AppOpenAdManager.showAdIfAvailable() = showAd()

fun InterstitialAds.Companion.showAndLoadIS(activity: FragmentActivity, callback: (Int) -> Unit) =
    showAndLoadInterstitial(activity, callback)

val MainActivity.appState: AppContextHolder get() = AppContextHolder(this)

fun underlineText(view: TextView) = view.underline()
