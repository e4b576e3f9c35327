/*
 * Bundles many unrelated callback interfaces into one class, and each instance serves one role
 * chosen by the object stored in target. Every method casts target to the type it needs, so a
 * method only works on an instance built for that role; otherwise the cast throws. The secondary
 * constructors set kind and target together: the Trackers constructor feeds areAllConstraintsMet,
 * the ClipData constructor feeds the ContentInfo setters and build, and the CrashHandlerTask
 * constructor feeds then. setProducts must run before buildBillingFlow, because it replaces target
 * with the validated product list that buildBillingFlow checks for.
 */
package app.core

import accessibility.AccessibilityCommand
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import appcompat.AppCompatDelegateImplementation
import appcompat.ToolbarActionBarImpl
import app.eldero.EldeRoTemplateFragment
import billing.PeerFactory
import billing.ProductEntry
import boundary.BoundaryReflection
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import constraints.ConstraintController
import constraints.NetworkStateController
import constraints.NetworkTypeController
import constraints.SimpleConstraintController
import contentcompat.ContentInfoApi
import crashreporting.CrashHandlerTask
import crashreporting.ReportController
import defaults.DatabaseProvider
import dependencies.ProvidedInstance
import eventstore.SchemaManager
import factories.HelperFactory
import app.syvefen.GalbeRioTabFragment
import helpers.ContextHelper
import imageheader.ByteReader
import imageheader.EndOfFileException
import inject.InstanceProvider
import inject.ValueSource
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import java.util.HashSet
import listeners.ListenerAdapter
import menu.AppMenu
import androidx.appcompat.view.menu.MenuBuilder.Callback
import menu.MenuPresenterCallback
import messages.WebMessageCallback
import messages.WebMessageData
import modelloader.ContextHolder
import modelloader.EnhanceErrorCallback
import modelloader.ModelCache
import modelloader.ModelLoader
import modelloader.MultiLoaderFactory
import modelloader.SaveEditedImageTask
import modelloader.UriFetcherFactory
import modules.ContextModule
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import ports.MessagePort
import preconditions.Checks
import gallery.ItemClickListener
import settings.Settings
import settings.SettingsJsonTransform
import app.dispatch.ComponentHolder
import shared.PageAccessibilityProvider
import shared.WorkSpec
import snackbar.TransientBar
import textview.TextViewHelper
import timing.CurrentTimeTransform
import trackers.Trackers
import transport.ApplicationContextHolder
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoData
import viewcompat.InsetsListener
import viewcompat.WindowInsetsData
import workconstraints.ControllerNameFormatter
import app.work.constraints.WorkConstraintsTrackers
import wrappers.ValueWrapper

/**
 * Shared implementation of several small callback interfaces. [target] holds the object each
 * callback works on; [kind] selects the variant returned by [get].
 */
class
MultiDelegate(@JvmField val kind: Int) : WebMessageListenerBoundaryInterface, HelperFactory, SuccessContinuation<Any?, Void>, ContentInfoBuilder,
    AccessibilityCommand, UriFetcherFactory, SaveEditedImageTask,
    ByteReader,
    MenuPresenterCallback,
    InsetsListener,
    Callback,
    InstanceProvider,
    ValueSource,
    ItemClickListener {

    // The object every method works on. The secondary constructors set it; callers of the primary
    // constructor assign it themselves. It is null until then, and setProducts overwrites it. A
    // method whose cast needs a non-null type fails while it is still null.
    @JvmField
    var target: Any? = null

    // Generic constructor: the caller supplies both the target and the kind that get switches on.
    constructor(target: Any?, i: Int) : this(i) {
        this.target = target
    }

    // kind 11, with a fresh ModelCache built with 500L as the target.
    constructor(): this(11) {
        this.target = ModelCache(500L)
    }

    // Builds seven controllers in a fixed list. Four of them share the network tracker, and the
    // extra constructor arguments only pick different SimpleConstraintController overloads.
    // areAllConstraintsMet later filters this list.
    constructor(trackers: Trackers): this(13) {
        val network = trackers.network
        this.target = listOf<ConstraintController>(
            SimpleConstraintController(trackers.batteryCharging),
            SimpleConstraintController(trackers.batteryNotLow, 0.toByte()),
            SimpleConstraintController(trackers.storageNotLow, '\u0000'),
            SimpleConstraintController(network, 2),
            SimpleConstraintController(network, 3),
            NetworkStateController(network),
            NetworkTypeController(network)
        )
    }

    // kind 21; the target is a TextViewHelper wrapping the given view.
    constructor(view: TextView): this(21) {
        this.target = TextViewHelper(view)
    }

    // kind 4; the stored task supplies the controller that then uses to send reports.
    constructor(task: CrashHandlerTask, name: String): this(4) {
        this.target = task
    }

    // kind 7; the target is the builder from ContentInfoApi.createBuilder, which setExtras,
    // setFlags, setLinkUri and build later cast back to ContentInfo.Builder.
    constructor(data: ClipData, flags: Int): this(7) {
        this.target = ContentInfoApi.createBuilder(data, flags)
    }

    // Runs after the settings task succeeds. A null settings value only logs a warning and returns
    // an already completed task, so the chain does not fail. Otherwise the returned task completes
    // once both exception-event logging and report sending finish, and it fails if either of them
    // fails.
    override fun then(p1: Any?): Task<Void> {
        val settings = p1 as Settings?

        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.forResult<Void>(null)
        }

        val controller = (target as CrashHandlerTask).controller
        // sendReports gets null as its first argument and runs on the background worker's
        // executor.
        return Tasks.whenAll(
            ReportController.logExceptionEvents(controller),
            controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)
        )
    }


    // The factory argument is ignored; the loader receives this delegate itself.
    override fun createLoader(p0: MultiLoaderFactory?): ModelLoader {
        return EnhanceErrorCallback(this)
    }

    // Only logs. The talneDor and colorize handlers below are the same, so only galbeRio clicks
    // lead anywhere from this listener.
    override fun onEnhanceClick(item: EnhanceCreation) {
        Log.d("SavedFolder3Fragment", "onSingleClick: ")
    }

    // The bundle always carries the image path, the fixed feature value "3" and the collection key
    // as a string. It is only used when the navigation check below passes; otherwise the click
    // does nothing beyond logging.
    override fun onGalbeRioClick(item: GalbeRioCreation) {
        Log.d("SavedFolder3Fragment", "onSingleClick3: ")
        // Create a Bundle and put the parameters into it
        val bundle = Bundle().apply {
            putString("filePath", item.faceswapedImg)
            putString("selectedFeature", "3")
            putString("creationId", item.collectionKey.toString())
        }

        // target must be the GalbeRioTabFragment, or the cast throws. The returned object serves
        // as the navigation controller for the destination check and the navigate call.
        val navController = android.support.v4.media.session.a_2.j(target as GalbeRioTabFragment)

        // Only navigate when the current destination is the saved screen
        val isOnSavedFragment = (navController.currentDestination?.id == R.id.savedFragment)
        if (isOnSavedFragment) {
            // Two analytics events are logged, the first with false and the second with true. Each
            // is skipped when the fragment has no activity, and the cast throws if that activity
            // is not a MainActivity.
            Log.d("Analytics", "saved_preview_fragment_from_saved")
            (target as GalbeRioTabFragment).activity?.let {
                (it as MainActivity).logEvent("saved_preview_fragment_from_saved", false)
            }
            Log.d("Analytics", "image_opened")


            (target as GalbeRioTabFragment).activity?.let {
                (it as MainActivity).logEvent("image_opened", true)
            }

            // Notify the parent SavedFragment, if there is one
            val savedFragment = (target as GalbeRioTabFragment).parentFragment as? SavedFragment
            // The safe cast yields null when there is no parent or the parent is some other
            // fragment type, and then no tab selection is logged.
            savedFragment?.logTabSelection()

            // Navigate with the bundle (filePath, selectedFeature, creationId)
            navController.navigate(R.id.syveFenFragment, bundle, (target as GalbeRioTabFragment).navOptions)
        }
    }

    override fun onTalneDorClick(item: TalneDorCreation) {
        Log.d("SavedFolder3Fragment", "onSingleClick4: ")
    }

    override fun onColorizeClick(item: ColorizeCreation) {
        Log.d("SavedFolder3Fragment", "onSingleClick2: ")
    }

    // The boolean argument is ignored; only the menu is passed on to the delegate implementation.
    override fun onCloseMenu(p0: AppMenu, p1: Boolean) {
        (target as AppCompatDelegateImplementation).checkCloseActionMenu(p0)
    }

    // Big-endian: the first byte becomes the high half. Bytes 0x12 then 0x34 give 0x1234 (4660).
    // End of stream on either byte throws EndOfFileException from readUnsignedByte.
    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        val bits = readUnsignedByte().toInt()

        return bits shl 8 or readUnsignedByte().toInt()
    }

    @Throws(IOException::class)
    override fun readUnsignedByte(): Short {
        // InputStream.read returns 0..255 or -1. Turning -1 into an exception means a returned
        // value is always real data, and the range fits in a Short.
        val b = (target as InputStream).read()

        if (b == -1) {
            throw EndOfFileException()
        }

        return b.toShort()
    }

    @Throws(IOException::class)
    override fun readBytes(byteCount: Int, buffer: ByteArray): Int {
        var bytesRead = 0
        var read = 0
        while (bytesRead < byteCount) {
            read = (target as InputStream).read(buffer, bytesRead, byteCount - bytesRead)
            if (read == -1) {
                break
            }
            bytesRead += read
        }
        if (bytesRead == 0 && read == -1) {
            throw EndOfFileException()
        }
        return bytesRead
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        var toSkip = total

        if (toSkip < 0) {
            // Mimic InputStream behavior when faced with negative values of total
            return 0
        }

        // Each pass subtracts what skip reports. When skip makes no progress, one byte is read to
        // tell a stalled stream from end of stream.
        while (toSkip > 0) {
            val skipped = (target as InputStream).skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
                continue
            }
            // No progress from skip: fall back to reading a single byte
            if ((target as InputStream).read() == -1) {
                break
            }
            toSkip--
        }

        // Returns the number of bytes actually skipped. Asking for 100 with 30 left in the stream
        // returns 30.
        return total - toSkip
    }

    // Converts the WebView's boundary handlers into library types: p1 is the incoming message, p4
    // the reply channel. The result goes to the WebMessageCallback held in target, together with
    // the view, the URI and the boolean unchanged.
    override fun onPostMessage(
        p0: WebView?,
        p1: InvocationHandler?,
        p2: Uri?,
        p3: Boolean,
        p4: InvocationHandler?
    ) {
        val pbi = BoundaryReflection.castTo(
            WebMessageBoundaryInterface::class.java, p1
        ) as WebMessageBoundaryInterface

        val portHandlers = pbi.ports
        // One MessagePort per port handler, in the same order; the array is empty when the message
        // carries no ports.
        val ports: Array<MessagePort> = Array(portHandlers.size) { index ->
            MessagePort(10, false).apply {
                boundaryInterface = BoundaryReflection.castTo(
                    WebMessagePortBoundaryInterface::class.java,
                    portHandlers[index]
                ) as WebMessagePortBoundaryInterface
            }
        }

        // With array-buffer support, payload type 0 is read as a string and type 1 as an array
        // buffer. Any other type yields null, and then the message is dropped at the null check
        // below. Without support, the plain string data is used.
        val message: WebMessageData? =
            if (WebViewFeatureFlags.arrayBufferSupport.isSupportedByWebView()) {
                (BoundaryReflection.castTo(
                    WebMessagePayloadBoundaryInterface::class.java,
                    pbi.messagePayload
                ) as WebMessagePayloadBoundaryInterface)
                    .let { payloadBoundaryInterface ->
                        when (payloadBoundaryInterface.type) {
                            0 -> {
                                WebMessageData(payloadBoundaryInterface.asString, ports)
                            }

                            1 -> {
                                WebMessageData(payloadBoundaryInterface.asArrayBuffer, ports)
                            }

                            else -> null
                        }
                    }
            } else WebMessageData(pbi.getData(), ports)

        if (message != null) {
            val replyHandler: IsomorphicObjectBoundaryInterface =
                BoundaryReflection.castTo(
                    JsReplyProxyBoundaryInterface::class.java,
                    p4
                ) as JsReplyProxyBoundaryInterface
            // Gets the peer object attached to the reply handler, with PeerFactory creating it
            // when none exists yet, and casts it to ReplyProxy.
            val replyProxy = replyHandler.getOrCreatePeer(
                PeerFactory(
                    replyHandler,
                    3
                )
            ) as ReplyProxy

            (target as WebMessageCallback).onPostMessage(p0, message, p2, p3, replyProxy)
        }
    }

    // Advertises the message-listener and array-buffer features, which match the two payload paths
    // onPostMessage handles.
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }


    // Copies the bottom, left and right insets into the snackbar's extra margins and then
    // recomputes its margins; the top inset is not used. The same insets object is returned
    // unchanged.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsData): WindowInsetsData {
        (target as TransientBar).extraBottomMarginInset = insets.insetBottom()
        (target as TransientBar).extraLeftMarginInset = insets.insetLeft()
        (target as TransientBar).extraRightMarginInset = insets.insetRight()
        (target as TransientBar).updateMargins()
        return insets
    }

    override fun onMenuItemSelected(p0: AppMenu, p1: MenuItem): Boolean {
        val invokeMenuWrapper = (target as ActionMenuView).A
        var result = false

        if (invokeMenuWrapper != null) {
            val toolbar = (invokeMenuWrapper as ListenerAdapter).owner as Toolbar
            val handled = if (toolbar.G.a(p1)) {
                true
            } else {
                val listener = toolbar.I
                if (listener != null) {
                    ((listener as ListenerAdapter).owner as ToolbarActionBarImpl).callbackHolder.windowCallback.onMenuItemSelected(0, p1)
                } else {
                    false
                }
            }
            if (handled) {
                result = true
            }
        }
        return result
    }

    // Forwards the mode change only when v is set; otherwise nothing happens.
    override fun onMenuModeChange(p0: AppMenu) {
        (target as ActionMenuView).v?.let {
            return it.onMenuModeChange(p0)
        }
    }

    // The position is one before p0's current item. The view pager from target moves only when its
    // r flag is set, yet true is returned either way.
    override fun perform(p0: View?): Boolean {
        val position: Int = (p0 as ViewPager2).currentItem - 1
        (target as PageAccessibilityProvider).viewPager.let {
            if ((it as ViewPager2).r) {
                it.c(position)
            }
            return true
        }
    }

    // Always reports the submenu as handled, even when the window has no callback.
    override fun onOpenSubMenu(p0: AppMenu): Boolean {
        val callback = (target as AppCompatDelegateImplementation).window.callback
        // 108: the support action bar feature id
        callback?.onMenuOpened(108, p0)
        return true
    }

    // Despite its name, the filter keeps the controllers that block the work: those that apply to
    // this WorkSpec and whose tracker state currently constrains it. Because of the &&
    // short-circuit, the tracker state is read only for controllers that apply. For example, a
    // spec needing charging while the device is not charging keeps the charging controller, so the
    // method returns false.
    fun areAllConstraintsMet(workSpec: WorkSpec): Boolean {
        val unmetConstraints = (target as List<*>).filter { controller ->
            (controller as ConstraintController).let {
                return@filter it.hasConstraint(workSpec) && it.isConstrained(it.tracker.readState())
            }
        }

        if (unmetConstraints.isNotEmpty()) {
            // Logs only when something blocks the work, naming each blocking controller through
            // ControllerNameFormatter.
            androidx.work.t_2.d().a(
                WorkConstraintsTrackers.TAG,
                "Work ${workSpec.id} constrained by ${unmetConstraints.joinToString(transform = ControllerNameFormatter.INSTANCE)}"
            )
        }

        return unmetConstraints.isEmpty()
    }

    // The three setters forward to ContentInfoApi on the builder created by the ClipData
    // constructor; build then wraps the built ContentInfo.
    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, bundle)
    }

    override fun setFlags(p0: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, p0)
    }

    override fun setLinkUri(p0: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, p0)
    }

    // kind 1 creates a new SchemaManager on every call, using the holder's context, a fixed
    // database name and SCHEMA_VERSION. Every other kind unwraps the ComponentHolder's target,
    // which must be a ProvidedInstance, and checks it before returning it.
    override fun get(): Any {
        when (kind) {
            1 -> {
                val context = (target as ApplicationContextHolder).context as Context
                return SchemaManager(context, "com.google.android.datatransport.events", SchemaManager.SCHEMA_VERSION)
            }

            else -> {
                val instance = (target as ComponentHolder).target as ProvidedInstance
                Checks.checkNotNullProvided(instance)
                return instance
            }
        }
    }

    // Each call makes a new fetcher over the ContentResolver held in target for the given uri.
    override fun createFetcher(uri: Uri?): com.bumptech.glide.load.data.e_2 {
        return (target as ContentResolver).let {
            return@let com.bumptech.glide.load.data.a_2(it, uri, 0)
        }
    }

    // Each call makes a new ContextHelper from the module's context holder.
    override fun createHelper(): Any {
        val contextHolder = (target as ContextModule).contextHolder as ContextHolder
        return ContextHelper(contextHolder.context)
    }

    // target is null until setProducts stores the product list, so calling this first throws
    // IllegalArgumentException. A target of some other type fails the cast instead. The returned
    // wrapper holds this delegate.
    fun buildBillingFlow(): ValueWrapper {
        if ((target as zzco?) == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        return ValueWrapper(this)
    }

    override fun build(): ContentInfoData {
        return ContentInfoData(ValueWrapper((target as ContentInfo.Builder).build()))
    }


    // Acts only while the fragment still has a context. The parent must be a
    // TalneDorResultFragment; it is told the selection first, and then the initial flag is stored
    // on the result view model.
    fun applyResult(position: Int, isInitial: Boolean) {
        if ((target as EldeRoTemplateFragment).context != null) {
            ((target as EldeRoTemplateFragment).parentFragment as TalneDorResultFragment).onTemplateSelected(position)
            (target as EldeRoTemplateFragment).resultViewModel().initialSelection = isInitial
        }
    }

    // Rejects an empty list, and every entry must be a ProductEntry. Types are collected into a
    // set that leaves out "play_pass_subs". So "subs" plus "inapp" gives size 2 and throws, while
    // "subs" plus "play_pass_subs" gives size 1 and passes. A null type counts as its own type.
    fun setProducts(products: ArrayList<*>) {
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // All products must share one product type; play pass subscriptions are ignored.
        val productIdSet = HashSet<Any?>()

        products.forEach {
            val q = it as ProductEntry

            if ("play_pass_subs" != q.productType) {
                productIdSet.add(q.productType)
            }
        }

        if (productIdSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // target is replaced only after both checks pass, so a rejected list leaves the previous
        // target in place.
        target = zzco.zzk(products)
    }

    // A missing "settings_version" makes getInt throw JSONException. Version 3 selects
    // CurrentTimeTransform. Any other version, for example 2, logs an error and falls back to
    // DatabaseProvider as the transform.
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val settingsVersion = json.getInt("settings_version")

        val settingsJsonTransform: SettingsJsonTransform = when (settingsVersion) {
            3 -> {
                CurrentTimeTransform()
            }

            else -> {
                val errorMsg = "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values."
                Log.e("FirebaseCrashlytics", errorMsg, null)
                DatabaseProvider()
            }
        }

        return settingsJsonTransform.buildFromJson(target as CurrentTimeTransform, json)
    }
}
