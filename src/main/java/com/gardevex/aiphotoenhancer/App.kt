package com.gardevex.aiphotoenhancer

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ads2.AdsManager
import unnamed.AppOpenAdManager
import unnamed.AppStateHolder

/**
 * The application. It starts the ad SDK's app-open manager (which registers itself with the process
 * lifecycle) and the interstitial state holder that the ads read through [messagingService].
 */
class App : Application() {
    companion object {
        /**
         * True once remote config has been applied while the network was up; the remote config
         * fetch is skipped from then on.
         */
        @JvmField
        var initialized: Boolean = false
    }

    /** The app-open ad manager; null until onCreate. */
    var adManager: AppOpenAdManager? = null

    /** The same app-open manager, read as the app-state holder (show/showAd). */
    val stateProvider: AppStateHolder?
        get() = adManager

    /** State the splash screen observes. */
    val stateLiveData = MutableLiveData<Boolean>()

    /** Interstitial state holder (last load callback and pending show request). */
    var messagingService: AdsManager? = null

    override fun onCreate() {
        super.onCreate()
        messagingService = AdsManager(this)
        val appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(appOpenAdManager)
        adManager = appOpenAdManager
    }
}
