/*
 * One class serving five unrelated roles, chosen by constructor and recorded in kind: connectivity
 * monitor holder (0), registry initializer (1), request tracker (2), image load target for the
 * face-swap preview fragment (3) and interstitial ad callback (4). The untyped primary and
 * secondary fields and the flag change meaning per role. Each method casts them to the types its
 * own role needs, so calling it on an instance of another role fails with a ClassCastException.
 * Only getInstance keeps a shared instance, and it is always of the connectivity role.
 */
package app.ui.listener

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.InterstitialAds
import app.ads2.InterstitialCallbacks
import app.ads3.FullScreenCallback
import app.bitmap.ApiResponseCache
import app.bitmap.isPremiumUser
import app.data.DataSource
import app.imagetarget.ImageTarget
import app.imageload.ImageRequestBuilder
import app.state.NetworkStateCallback
import app.ui.util.BlurTransformation
import com.facebook.appevents.m_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import imaging.ImageLoader
import com.bumptech.glide.request.Request
import connectivity.ConnectivityMonitor
import provider.ConnectivityProvider
import factory.MonitorFactory
import supplier.ConnectivityListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

class GalbeRioPreviewHandler : ImageTarget, FullScreenCallback, ConnectivityListener {
    /**
     * Role tag set by each constructor; only toString reads it, and it gives the request tracker
     * its own text.
     */
    @JvmField
    val kind: Int

    /**
     * Primary and secondary hold the role's main and helper objects. The flag means enhanced mode
     * for roles 3 and 4, a recursion guard for role 1, registered-callback state for role 0, and
     * is printed as isPaused for role 2.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    var flag: Boolean = false

    /**
     * Fragment role: secondary must be a non-null Context by the time the non-enhanced load
     * completes, because the blur step casts it.
     */
    constructor(fragment: PreviewGalbeRioFragment, isEnhanced: Boolean, context: Context?) {
        this.kind = 3
        this.primary = fragment
        this.flag = isEnhanced
        this.secondary = context


    }
    /**
     * Ad role: the callback receives 0 on failure, and 1 or 2 on dismissal or impression depending
     * on the enhanced flag.
     */
    constructor(
        isEnhanced: Boolean,
        callback: (Int) -> Unit,
        activity: Activity
    ) {
        this.kind = 4
        this.primary = callback
        this.secondary = activity
        this.flag = isEnhanced
    }


    constructor() {
        this.kind = 2
        // Primary holds requests weakly, so entries can disappear once no longer referenced
        // elsewhere; secondary keeps strong references.
        this.primary = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
        this.secondary = HashSet<Any?>()
    }
    constructor(
        application: com.bumptech.glide.b_2,
        lifecycle: ArrayList<*>,
        requestManagerTreeNode: DataSource?
    ) {
        this.kind = 1
        this.primary = application
        this.secondary = lifecycle
    }

    /**
     * Connectivity role: primary becomes a monitor that reports back to this instance through the
     * adapter; secondary starts empty, which keeps registerNetworkCallback from registering.
     */
    constructor(context: Context) {
        this.kind = 0
        this.secondary = HashSet<Any?>()
        val connectivityProvider = ConnectivityProvider( MonitorFactory(context, 2 ))
        val listener = ConnectivityListenerAdapter(this)
        this.primary = ConnectivityMonitor(connectivityProvider, listener)
    }

    /**
     * Returns true for a null request, and otherwise only if the request was found in either set.
     */
    fun removeRequest(request: Request?): Boolean {
        if (request == null) {
            return true
        }
        val removed = (primary as MutableSet<Any?>).remove(request)
        // the request counts as tracked if either collection held it
        val isOwnedByUs = (secondary as HashSet<Any?>).remove(request) || removed
        if (isOwnedByUs) {
            request.clear()
        }
        return isOwnedByUs
    }

    /**
     * Shows the loaded drawable, logs success to analytics when attached to an activity, then
     * fills the comparison thumbnails. Enhanced mode uses the saved or enhanced bitmap; otherwise
     * the original is used, with the top layer blurred.
     */
    override fun onLoadCleared(resource: Drawable?) {
        Log.d(TAG, "onResourceReady: ")
        val fragment = primary as PreviewGalbeRioFragment
        fragment.binding.ivResult.setImageDrawable(resource)
        val activity = fragment.activity
        if (activity != null) {
            (activity as MainActivity).logAnalyticsEvent("face_swap_image_load_success", true)
        }
        // Outside enhanced mode, the compare overlay is hidden for premium users and shown
        // otherwise, and the view model's overlayVisible mirrors the choice.
        if (!flag) {
            if (isPremiumUser(fragment.appDataHolder)) {
                (fragment.binding.compareLayout.container as ConstraintLayout).visibility =
                    View.GONE
                fragment.purchaseViewModel.overlayVisible = false
            } else {
                (fragment.binding.compareLayout.container as ConstraintLayout).visibility =
                    View.VISIBLE
                fragment.purchaseViewModel.overlayVisible = true
            }
        }


        if (flag) {
            // When enhancement has finished only the top thumbnail changes, to the saved bitmap;
            // otherwise the two upper thumbnails both show the enhanced bitmap.
            if (fragment.enhancementFinished) {
                val imageView = fragment.binding.ifvAddedThumbnail3
                val bitmap: Bitmap? = fragment.savedBitmap
                val imageLoader = ImageLoader.getLoader(imageView.context)
                val builder = ImageRequestBuilder(imageView.context)
                builder.data = bitmap
                builder.into(imageView)
                imageLoader.load(builder.build())
            } else {
                val imageView = fragment.binding.ifvAddedThumbnail2
                val bitmap: Bitmap? = fragment.enhancedBitmap
                val imageLoader = ImageLoader.getLoader(imageView.context)
                val builder = ImageRequestBuilder(imageView.context)
                builder.data = bitmap
                builder.into(imageView)
                imageLoader.load(builder.build())

                val imageView2 = fragment.binding.ifvAddedThumbnail3
                val bitmap2: Bitmap? = fragment.enhancedBitmap
                val imageLoader2 = ImageLoader.getLoader(imageView2.context)
                val builder2 = ImageRequestBuilder(imageView2.context)
                builder2.data = bitmap2
                builder2.into(imageView2)
                imageLoader2.load(builder2.build())


            }
            // Runs in both enhanced branches, after their loads have been queued.
            fragment.setEnhanceMode(true)

        } else {
            val imageView = fragment.binding.ifvAddedThumbnail
            val bitmap: Bitmap? = fragment.originalBitmap
            val imageLoader = ImageLoader.getLoader(imageView.context)
            val builder = ImageRequestBuilder(imageView.context)
            builder.data = bitmap
            builder.into(imageView)
            imageLoader.load(builder.build())


            val imageView2 = fragment.binding.ifvAddedThumbnail2
            val bitmap2: Bitmap? = fragment.originalBitmap
            val imageLoader2 = ImageLoader.getLoader(imageView2.context)
            val builder2 = ImageRequestBuilder(imageView2.context)
            builder2.data = bitmap2
            builder2.into(imageView2)
            imageLoader2.load(builder2.build())


            // the top layer shows the original blurred
            val imageView3 = fragment.binding.ifvAddedThumbnail3
            val bitmap3: Bitmap? = fragment.originalBitmap
            val imageLoader3 = ImageLoader.getLoader(imageView3.context)
            val builder3 = ImageRequestBuilder(imageView3.context)
            builder3.data = bitmap3
            builder3.into(imageView3)
            // Blur radius 3 applied through the fragment's context held in secondary.
            builder3.transformations(
                BlurTransformation(secondary as Context, 3f)
            )
            imageLoader3.load(builder3.build())
        }
    }

    override fun onLoadStarted(placeholder: Drawable?) {

    }

    /**
     * Records the dismissal time, clears the showing flag and any dialog held in m_2.b, reports 1
     * or 2 by mode, then starts loading the next interstitial.
     */
    override fun onAdDismissedFullScreenContent() {
        Log.i("interstitial_ad_log","Ad Dismiss")
        InterstitialAds.lastAdTimestamp = Calendar.getInstance().getTimeInMillis()
        ApiResponseCache.isAdShowing = false

        val activity = secondary as Activity
        try {
            // The dismiss is skipped for a finishing or destroyed activity, but the reference is
            // cleared either way; an IllegalArgumentException from the dismiss is ignored.
            if (!activity.isFinishing && !activity.isDestroyed) {
                m_2.b?.dismiss()
            }
            m_2.b = null
        } catch (e: IllegalArgumentException) {
        }
        InterstitialAds.checking = false
        Log.i("interstitial_ad_log","onAdDismissedFullScreenContent: "+activity)
        val callback = primary as (Int) -> Unit
        if (!flag) {
            callback.invoke(1)
        } else {
            callback.invoke(2)
        }
        InterstitialAds.loadInterstitial(
            activity,
            "ca-app-pub-0000000000000000/0000000000",
            InterstitialCallbacks.defaultCallback
        )
    }

    /**
     * Only logs and records the failure; the image views are left unchanged.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.d(TAG, "onLoadFailed: ")
        val fragment: PreviewGalbeRioFragment = primary as PreviewGalbeRioFragment

        val activity = fragment.activity
        if (activity != null) {
            (activity as MainActivity).logAnalyticsEvent("face_swap_image_load_failed", true)
        }
    }

    /**
     * In enhanced mode the callback fires 1 already at impression, so that mode sees 1 here and 2
     * again at dismissal, while normal mode sees only 1, at dismissal.
     */
    override fun onAdImpression() {
        Log.i("interstitial_ad_log","Ad impression")
        ApiResponseCache.isAdShowing = true
        InterstitialAds.interstitialAd = null
        if (flag) {
            (primary as (Int) -> Unit).invoke(1)
        }
        val activity = secondary as Activity
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                m_2.b?.dismiss()
            }
            m_2.b = null
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Reports 0 and resets the showing and checking flags so another ad can be tried.
     */
    override fun onAdFailed() {
        val activity = secondary as Activity
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                m_2.b?.dismiss()
            }
            m_2.b = null
        } catch (e: IllegalArgumentException) {
        }
        ApiResponseCache.isAdShowing = false
        (primary as (Int) -> Unit).invoke(0)
        InterstitialAds.checking = false
    }

    // region Registry Logic
    override fun `get`(): Any? {
        // The flag is true only while the build below runs, so a nested call during it throws
        // instead of recursing.
        if (flag) {
            throw IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!"
            )
        }
        Trace.beginSection("Glide registry")
        flag = true
        return try {
            android.support.v4.media.session.a_2.f(
                primary as com.bumptech.glide.b_2,
                secondary as ArrayList<*>?
            )
        } finally {
            flag = false
            Trace.endSection()
        }
    }

    // endregion
    fun registerNetworkCallback() {
        // only registers when not yet registered and there is something to notify
        if (flag || (secondary as HashSet<*>).isEmpty()) {
            return
        }
        val monitor: ConnectivityMonitor = primary as ConnectivityMonitor
        val connectivityProvider: ConnectivityProvider = monitor.connectivityProvider as ConnectivityProvider
        // The initial connection state comes from the current active network, because the callback
        // only reports later changes.
        monitor.isConnected =
            (connectivityProvider.get() as ConnectivityManager).activeNetwork != null
        var isRegistered: Boolean
        try {
            (connectivityProvider.get() as ConnectivityManager).registerDefaultNetworkCallback(
                monitor.networkCallback as NetworkStateCallback
            )
            isRegistered = true
        } catch (e: RuntimeException) {
            if (Log.isLoggable(
                    "ConnectivityMonitor",
                    Log.WARN
                )
            ) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e)
            }
            // After a failed registration the flag stays false, so a later call tries again.
            isRegistered = false
        }
        flag = isRegistered
    }

    override fun toString(): String {
        return when (kind) {
            0 -> super.toString()
            1 -> super.toString()
            // Only the request-tracker role adds details: the weak set's current size and the
            // flag, as numRequests and isPaused.
            2 -> com.mbridge.msdk.dycreator.baseview.a_2.m(
                StringBuilder().append(super.toString()).append("{numRequests=")
                    .append((primary as Set<*>).size).append(", isPaused="),
                flag,
                "}"
            )
            3 -> super.toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: GalbeRioPreviewHandler? = null

        @JvmStatic
        fun getInstance(context: Context): GalbeRioPreviewHandler {
            // Double-checked locking: the volatile field lets the unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads both creating one.
            return INSTANCE ?: synchronized(GalbeRioPreviewHandler::class.java) {
                // Built from the application context, so the singleton does not keep the caller's
                // Activity or other short-lived context.
                INSTANCE ?: GalbeRioPreviewHandler(context.applicationContext).also { INSTANCE = it }
            }
        }
        private const val TAG: String = "PreviewGalbeRioFragment"
    }
}
