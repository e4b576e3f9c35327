/*
 * Forwards each interface call to a static helper elsewhere, and the constructor's integer decides
 * which helper runs. Each method checks the selector only for its own cases and sends every
 * unmatched value to a fallback branch. apply(t, u), provideObjectInputStream, invokeCallback and
 * onReady never read the selector. The class keeps no mutable state of its own, so no call order
 * is required.
 */
package com.smaato.sdk.core.dnsbasedresource

import E4.RowInserter

import M1.g_2
import M1.p_2

import W9.LifecycleTask

import android.content.Context
import android.content.pm.PackageManager
import android.net.UrlQuerySanitizer
import android.os.Build
import android.util.DisplayMetrics

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.appsflyer.MediationNetwork
import com.appsflyer.api.PurchaseClient
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.inmobi.media.ca_2
import com.gardevex.aiphotoenhancer.App
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbCommonInterface
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.FunctionUtils
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.ad.VerificationResourceMapper
import com.smaato.sdk.video.vast.model.VastBeacon
import com.smaato.sdk.video.vast.model.Verification
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import com.vungle.ads.internal.util.FileUtility

import j4.ValueMapper

import r3.ActivityCallback
import r3.SuccessCallback

import x6.TalneDorDao

import y5.EnhanceErrorCallback

import z5.DeviceIdProvider

import java.io.InputStream
import java.io.ObjectInputStream
import java.util.HashMap

/** Shared implementation of many single-method callbacks; [a] selects which behavior each method runs. */
class a_2(@JvmField val a: Int):

        BiFunction<Any,Any, Any?>,
        Function<Any, Any?>,
        Predicate<Any>,
        INativeTokenGeneratorListener,
        IInvocationCallbackInvoker,
        FileUtility.ObjectInputStreamProvider,
        RowInserter,
        p_2,
        ValueMapper,
        PurchaseClient.SubscriptionPurchaseEventDataSource,
        PurchaseClient.InAppPurchaseEventDataSource,
        MaxAdRevenueListener,
        ActivityCallback,
        SuccessCallback,
        DeviceIdProvider {
            /**
             * Ignores the selector: every instance casts t to Verification and u to a
             * String-to-Boolean HashMap. Arguments of any other type throw ClassCastException. The
             * suppression is needed because the generic map cast can't be checked at runtime.
             */
            @Suppress("UNCHECKED_CAST")
            override fun apply(t: Any, u: Any): Any? {
                return VerificationResourceMapper.b(t as Verification, u as HashMap<String, Boolean>)
            }

            /**
             * Handles selectors 3, 4, 5, 6, 8 and 13. Any other value, such as 0, which test uses,
             * falls to the last branch. That branch casts t to EnhanceErrorCallback and returns
             * its byte array.
             */
            override fun apply(t: Any): Any? {
                return when(a) {
                  3 -> TextUtils.a(t  as UrlQuerySanitizer.ParameterValuePair)
                  4 -> TextUtils.b(t as UrlQuerySanitizer.ParameterValuePair)
                  6 -> UIUtils.b(t as DisplayMetrics)
                  5 -> UIUtils.a(t as DisplayMetrics)
                  8 -> VastBeaconTrackerCreator.a(t as VastBeacon)
                  // Only this branch passes t on without a cast, so it accepts any argument type.
                  13 -> FunctionUtils.c(t)
                  else -> (t as EnhanceErrorCallback).toByteArray()
                }
            }



            /**
             * With selector 0, t must be a String-to-Long map. With 1, and with every other value
             * such as 2, t must be an AdMarkup. A mismatched argument throws ClassCastException
             * before any helper runs.
             */
            @Suppress("UNCHECKED_CAST")
            override fun test(t: Any): Boolean {
              return when(a) {
                0 ->  ExpirationBasedDnsResourceCache.b(t as Map<String, Long>)
                1 -> UbCache.a(t as AdMarkup)
                else -> UbCommonInterface.e(t as AdMarkup)
              }
            }

            /**
             * Selectors 27 and 28 return the app's target or minimum SDK level as a decimal
             * string, or "" when applicationInfo is null. Every other selector returns a device
             * form-factor label.
             */
            override fun getValue(ctx: Context): String {
              return when(a) {
                27 -> ctx.applicationInfo?.targetSdkVersion?.toString() ?: ""
                28 -> ctx.applicationInfo?.minSdkVersion?.toString() ?: ""
                else -> {
                  val sdkInt = Build.VERSION.SDK_INT
                  // Branches are tested top to bottom and the first match wins. A device that
                  // reports both television and automotive features therefore yields "tv".
                  when {
                      ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> { "tv" }
                      ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> { "watch" }
                      ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> { "auto" }
                      // FEATURE_EMBEDDED is only checked from API 26 (O), where that constant was
                      // introduced. This branch is reached only when none of the three earlier
                      // features is present. Below O, the result is "".
                      sdkInt >= Build.VERSION_CODES.O -> {
                          if (ctx.packageManager.hasSystemFeature(
                                  PackageManager.FEATURE_EMBEDDED
                              )
                          ) "embedded" else ""
                      }
                      else -> ""
                  }
                }
              }
            }
            /**
             * Does nothing for every selector value, so the exception is neither logged nor
             * rethrown.
             */
            override fun onFailure(e: java.lang.Exception) {
            }


            /**
             * Returns an empty map for every selector and every purchases list, including an empty
             * one.
             */
            override fun onNewPurchases(purchases: List<Any?>): Map<String, Any> {
              when(a) {
                18 -> App.initialized
                else -> App.initialized
              }
              return emptyMap()
            }

            /**
             * Selector 14 uses ca_2.a and any other value uses ca_2.b. The purchases list is
             * passed through unchanged, even when it is null.
             */
            override fun onPurchasesUpdated(result: g_2, purchases: MutableList<Any?>?) {
              when (a) {
                14 -> ca_2.a(result, purchases)
                else -> ca_2.b(result, purchases)
              }
            }

            /**
             * Every branch sends the ad's network name, revenue, ad unit ID, format label and
             * network placement to logAdRevenue, tagged as AppLovin MAX mediation.
             */
            override fun onAdRevenuePaid(ad: MaxAd) {
              when(a) {
                20 -> LifecycleTask.logAdRevenue(ad.networkName, MediationNetwork.APPLOVIN_MAX, ad.revenue, ad.adUnitId, ad.format.label, ad.networkPlacement)
                21 -> LifecycleTask.logAdRevenue(ad.networkName, MediationNetwork.APPLOVIN_MAX, ad.revenue, ad.adUnitId, ad.format.label, ad.networkPlacement)
                22 -> LifecycleTask.logAdRevenue(ad.networkName, MediationNetwork.APPLOVIN_MAX, ad.revenue, ad.adUnitId, ad.format.label, ad.networkPlacement)
                23 -> LifecycleTask.logAdRevenue(ad.networkName, MediationNetwork.APPLOVIN_MAX, ad.revenue, ad.adUnitId, ad.format.label, ad.networkPlacement)
                else -> LifecycleTask.logAdRevenue(ad.networkName, MediationNetwork.APPLOVIN_MAX, ad.revenue, ad.adUnitId, ad.format.label, ad.networkPlacement)
              }
            }

            /**
             * Selector 12 builds through FirebaseInstallationsRegistrar.a. Any other value builds
             * through FirebasePerfRegistrar.a. Both receive the same container.
             */
            override fun create(container: TalneDorDao): Any? {
              return when(a) {
                12 -> FirebaseInstallationsRegistrar.a(container)
                else -> FirebasePerfRegistrar.a(container)
              }
            }

            /**
             * Passes the caller's stream unchanged to FileUtility.a.
             */
            override fun provideObjectInputStream(inputStream: InputStream): ObjectInputStream {
              return FileUtility.a(inputStream)
            }

            /**
             * Hands the invocation straight to SharedInstances.a, whatever the selector.
             */
            override fun invokeCallback(invocation: Invocation) {
              SharedInstances.a(invocation)
            }

            /**
             * Passes the token to InMemoryTokenStorage.a for every selector value.
             */
            override fun onReady(token: String) {
              InMemoryTokenStorage.a(token)
            }
}
