/*
 * Lets one class serve as many unrelated callbacks, factories and providers: kind records the
 * role, and target holds the object that role acts on. Most methods cast target to the type they
 * need, so calling a method on a holder built for another role throws ClassCastException. Each
 * secondary constructor pairs its argument with a fixed kind, while the integer constructor
 * creates its own target. The module constructor and buildTransportComponent assemble provider
 * graphs in which later factories take earlier ones as inputs, so the order of their steps
 * matters.
 */
package app.dispatch

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import androidx.work.H_2
import app.eldero.EldeRoTemplateFragment
import binding.CardContentBinding
import bindings.IndexedBinding
import caching.Memoized
import callbacks.StatusListener
import com.facebook.D_2
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.card.MaterialCardView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import com.smaato.sdk.core.errorreport.ErrorReporter
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.network.Call
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.network.Response
import config.ConfigResource
import crash.CrashCore
import data.KindedFactory
import data.PairFactory
import app.data.ResourceManager
import delegate.ActivityDelegate
import delegate.PanelState
import errors.HttpStatusException
import factory.DerivedFactory
import factory.ValueFactory
import app.holder.TaggedHolder
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.ResponseFuture
import app.imageload.ImageLoadCallback
import app.imageload.ImageResult
import inject.InstanceProvider
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import load.KeyUpdater
import load.LoadOptions
import loader.AssetFetcherFactory
import loader.AssetPathLoader
import loader.ComponentModule
import loader.FetchLoader
import loader.LoaderFactory
import loader.LocalContentLoader
import loader.MultiLoaderFactory
import loader.UriFetcherFactory
import menu.MenuCallback
import menu.PanelMenu
import modules.IndexedFactory
import resource.ResourceHandle
import gallery.ItemClickListener
import app.syvefen.TalneDorTabFragment
import scheduling.CompositeFactory
import scoping.ScopedProviders
import settings.AppSettings
import sheet.InsetsCallback
import sheet.SheetDialog
import storage.CorruptionError
import storage.CorruptionHandler
import threads.WorkerThreadFactory
import timing.TimeSource
import transcode.DrawableResourceWrapper
import transport.ExecutorModule
import transport.TransportComponent
import upload.UploaderFactory
import utils.SharedUtils
import viewcompat.ContentInfoSource
import viewcompat.InsetsListener
import viewcompat.WindowInsetsData
import visibility.VisibilityController
import widget.SelectionListener
import wiring.ArgsHolder

/** Shared callback implementation; [kind] selects which role the [target] object plays. */
open class ComponentHolder(var target: Any?, val kind: Int) : OnSuccessListener<Any?>,
    OnFailureListener, OnCanceledListener, SuccessContinuation<Any?, Any?>,
    InsetsListener, ContentInfoSource, Callback, UriFetcherFactory,
    AssetFetcherFactory, LoaderFactory, KeyUpdater, CorruptionHandler, HttpCallback, StatusListener, MenuCallback, ImageLoadCallback, SelectionListener,
    InstanceProvider, ItemClickListener {
    /**
     * Builds the target from the kind number: 12 gives a ConcurrentHashMap, 8 a LinkedHashSet, 13
     * an eight-byte ByteBuffer, 25 no target, and any other number a CountDownLatch, which the
     * task listeners count down.
     */
    constructor(i1: Int) : this(
        when (i1) {
            12 -> {
                ConcurrentHashMap<Any?, Any?>()
            }

            8 -> {
                LinkedHashSet<Any?>()
            }

            else -> {
                if (i1 == 13) {
                    // Eight bytes hold exactly one Long, which is what updateDigest writes into
                    // it.
                    ByteBuffer.allocate(8)
                } else if (i1 == 25) null
                else {
                    // With a count of one, the first onSuccess, onFailure or onCanceled call
                    // releases every thread waiting on the latch.
                    CountDownLatch(1)
                }
            }
        }, i1
    )

    /**
     * The holder's value must be a zzco, or the cast throws before this object is built.
     */
    constructor(holder: TaggedHolder) : this(holder.value as zzco, 4)

    constructor(produceNewData: Function1<*, *>) : this(produceNewData, 16)

    constructor(loggerImpl: com.facebook.appevents.k_2) : this(loggerImpl, 15)

    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle thread or a
     * new one, up to Int.MAX_VALUE threads. Threads idle for 60 seconds are let go.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 7
    )

    constructor(info: ContentInfo) : this(info, 6)

    /**
     * Starts with no target under kind 23, then sets target to the last provider of the chain
     * built below.
     */
    constructor(module: ComponentModule) : this(null, 23) {
        val moduleFactory = IndexedFactory(module, 16)
        // Each provider takes earlier ones as constructor arguments, so this order is required.
        // The pair provider needs the holder provider, and the combined one needs the pair and
        // binding providers.
        val holderProvider = ScopedProviders.cached(TaggedHolder(moduleFactory, 23))
        val pairProvider = ScopedProviders.cached(PairFactory(moduleFactory, holderProvider))
        val bindingProvider = ScopedProviders.cached(IndexedBinding(moduleFactory, 21))
        val combinedProvider = ScopedProviders.cached(H_2(pairProvider, bindingProvider, moduleFactory, 10))
        target = ScopedProviders.cached(ValueFactory(combinedProvider, 19))
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ComponentHolder {
            // If the child with this fixed ID is missing, the resource name of that ID goes into
            // the NullPointerException message to show which view is absent.
            val content: View? = SharedUtils.findChildViewById(2131297233, view)
            if (content == null) {
                val resourceName = view.resources.getResourceName(2131297233)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val binding = CardContentBinding.bind(content)
            // The root must be a MaterialCardView, or this cast throws; the cast result itself is
            // not kept.
            view as MaterialCardView
            return ComponentHolder(binding, 2)
        }
    }

    /**
     * Runs as a task continuation with the app settings. Both branches return a finished task
     * holding null, so the chain continues whether or not reports were sent.
     */
    override fun then(arg: Any?): Task<Any?> {
        val appSettings = arg as AppSettings?
        return if (appSettings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null as Throwable?,
            )
            Tasks.forResult(null as Any?)
        } else {
            // The target must be an ArgsHolder whose extra is a CrashCore. The core is prepared
            // first, then its report manager submits reports on the background worker's executor,
            // and reportsSent is given a null result.
            val holder = target as ArgsHolder
            CrashCore.prepare(holder.extra as CrashCore)
            val core = holder.extra as CrashCore
            core.reportManager.submitReports(null, core.backgroundWorker.executor)
            core.reportsSent.trySetResult(null)
            Tasks.forResult(null as Any?)
        }
    }

    override fun toString(): String {
        // Only kind 6 holders, which wrap a ContentInfo, print the wrapped object; every other
        // kind keeps the default identity string.
        if (kind != 6) {
            return super.toString()
        }
        return ("ContentInfoCompat{" + (target as ContentInfo) + "}")
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Adds the given bytes to the digest, followed by the eight bytes of the Long. For example, a
     * value of 1 adds seven zero bytes and then a byte of 1, because a new ByteBuffer is
     * big-endian.
     */
    override fun updateDigest(messageDigest: ByteArray, data: Any?, arr: MessageDigest) {
        val value = data as Long
        arr.update(messageDigest)

        val buffer = target as ByteBuffer
        // One buffer serves every call on this holder, so the lock keeps one thread's reset, write
        // and read separate from another's.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            arr.update(buffer.putLong(value).array())
        }
    }

    override fun get(): Any? {
        val resource = (target as ResourceManager).first as ConfigResource?
        SharedUtils.checkProvided(resource)
        return resource
    }

    override fun onMenuOpened(menu: PanelMenu): Boolean {
        // Only a change on the root menu reaches the window callback; a submenu still returns
        // true.
        if (menu === menu.rootMenu()) {
            val appCompatDelegateImpl = target as ActivityDelegate
            if (appCompatDelegateImpl.hasActionBar) {
                val callback: Window.Callback? =
                    appCompatDelegateImpl.window.callback
                if (callback != null && !appCompatDelegateImpl.isDestroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * All three task outcomes count the latch down, so a waiting thread wakes on success, failure
     * or cancellation alike.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * The colorize, GalbeRio and enhance click handlers only write a debug log. onTalneDorClick is
     * the handler that navigates.
     */
    override fun onColorizeClick(item: ColorizeCreation) {
        Log.d("SavedFolder4Fragment", "onSingleClick2: ")
    }

    override fun onGalbeRioClick(item: GalbeRioCreation) {
        Log.d("SavedFolder4Fragment", "onSingleClick3: ")
    }


    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * A successful raw response completes the future with the body. Any other response fails it
     * with an HttpStatusException built from the whole response, so status errors and the
     * transport errors from onFailure both reach callers as exceptional completion.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val raw = response.raw
        val future = target as ResponseFuture
        if (raw.isSuccessful) {
            future.complete(response.body)
        } else {
            future.completeExceptionally(HttpStatusException(response))
        }
    }

    override fun onFailure(call: HttpCall, error: Throwable) {
        (target as ResponseFuture).completeExceptionally(error)
    }

    /**
     * A null resource gives null; a non-null one is wrapped together with the Resources held as
     * target.
     */
    override fun wrapResource(resource: ResourceHandle?, options: LoadOptions): ResourceHandle? {
        if (resource != null) {
            return DrawableResourceWrapper(target as Resources, resource)
        }
        return null
    }

    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j(manager, path, 0)
    }

    /**
     * Kind 10 holders, whose target is an AssetManager, build an AssetPathLoader with this holder
     * as its fetcher factory. Every other kind builds a LocalContentLoader around this holder.
     */
    override fun build(factory: MultiLoaderFactory): FetchLoader {
        return when (kind) {
            10 -> AssetPathLoader(0, target as AssetManager, this)
            else -> LocalContentLoader(this)
        }
    }

    /**
     * The target must be a function that takes the CorruptionError. Its result is returned
     * unchanged, and anything it throws propagates.
     */
    override fun handleCorruption(error: CorruptionError): Any? {
        return (target as Function1<CorruptionError, Any?>).invoke(error)
    }

    /**
     * Together with onStart and onError, this drives the fragment's progress bar. Visibility 0
     * (VISIBLE) shows it when loading starts, and 8 (GONE) hides it on both end paths; a
     * successful load also sets the drawable on the first image view.
     */
    override fun onImageLoaded(result: ImageResult) {
        val fragment = target as GalbeRioFragment
        fragment.binding.progressBar.visibility = 8
        fragment.binding.ivFirstImage.setImageDrawable(result.drawable)
    }

    fun onTemplateSelected(item: BgTemplate) {
        val fragment = target as EldeRoTemplateFragment
        // A fragment without a context is detached, so the selection is dropped. When attached,
        // the parent must be a TalneDorResultFragment or the cast throws.
        if (fragment.context != null) {
            val parentFragment = fragment.parentFragment
            (parentFragment as TalneDorResultFragment).applyTemplate(item)
            // The template has been handed to the parent, so the view model's picker flag is
            // cleared.
            fragment.viewModel().pickerOpen = false
            fragment.viewModel()
        }
    }

    override fun onTalneDorClick(item: TalneDorCreation) {
        Log.d("SavedFolder4Fragment", "onSingleClick4: ")

        // Navigation arguments carry the bgRemovedImg path, the fixed feature value "4" and the
        // collection key as text.
        val bundle = Bundle()
        bundle.putString("filePath", item.bgRemovedImg)
        bundle.putString("selectedFeature", "4")
        bundle.putString("creationId", item.collectionKey.toString())

        val talneDorTabFragment = target as TalneDorTabFragment
        val navController = android.support.v4.media.session.a_2.j(talneDorTabFragment)
        val destination = navController.currentDestination
        // Nothing past the debug log happens unless the current destination is the saved screen.
        if (destination != null && destination.id == R.id.savedFragment) {
            Log.d("Analytics", "saved_preview_fragment_from_saved")
            val activity = talneDorTabFragment.activity
            // Each analytics event is skipped when the fragment has no activity. An activity that
            // is not a MainActivity makes the cast throw.
            if (activity != null) {
                val mainActivity = activity as MainActivity
                val tag = MainActivity.TAG
                mainActivity.logAnalyticsEvent(
                    "saved_preview_fragment_from_saved",
                    false
                )
            }
            Log.d("Analytics", "image_opened")
            val openedActivity = talneDorTabFragment.activity
            if (openedActivity != null) {
                (openedActivity as MainActivity).logAnalyticsEvent(
                    "image_opened",
                    true
                )
            }

            // The safe cast skips tab logging, rather than throwing, when the parent is not a
            // SavedFragment.
            val savedFragment = talneDorTabFragment.parentFragment as? SavedFragment
            savedFragment?.logTabSelection()

            navController.navigate(R.id.syveFenFragment, bundle, talneDorTabFragment.navOptions)
        }
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun onEnhanceClick(item: EnhanceCreation) {
        Log.d("SavedFolder4Fragment", "onSingleClick: ")
    }

    override fun onRemovedAt(i: Int) {
    }

    override fun onInsertedAt(i: Int) {
    }

    /**
     * Finds and closes the panel that owns the root menu. When a submenu changes, the panel is
     * told it closed and is then closed with true, ignoring allClosing; for the root menu itself,
     * allClosing is passed through.
     */
    override fun onMenuPanelChanged(menu: PanelMenu, allClosing: Boolean) {
        val rootMenu = menu.rootMenu()
        val isSubMenu = rootMenu !== menu
        val menu2 = if (isSubMenu) rootMenu else menu
        val appCompatDelegateImpl = target as ActivityDelegate
        var panel: PanelState? = null
        val panels = appCompatDelegateImpl.panels
        // A null panels array counts as length zero, so no panel is found and nothing is closed.
        val length = if (panels != null) panels.size else 0
        var i = 0
        while (true) {
            if (i < length) {
                val panel2 = panels!![i]
                // Null slots are skipped. The match is by identity, so the first panel holding
                // that exact menu object wins.
                if (panel2 != null && panel2.menu === menu2) {
                    panel = panel2
                    break
                }
                i++
            } else {
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                appCompatDelegateImpl.callOnPanelClosed(panel.featureId, panel, rootMenu)
                appCompatDelegateImpl.closePanel(panel, true)
            } else {
                appCompatDelegateImpl.closePanel(panel, allClosing)
            }
        }
    }

    override fun onStart() {
        (target as GalbeRioFragment).binding.progressBar.visibility = 0
    }

    override fun onError() {
        (target as GalbeRioFragment).binding.progressBar.visibility = 8
    }

    override fun onFailure(call: Call, error: Exception) {
        (target as ErrorReporter).logger
            .error(
                LogDomain.UNIFIED_BIDDING,
                "Error report request failed: %s",
                error,
            )
    }

    override fun onResponse(call: Call, response: Response) {
        val statusCode = response.responseCode()
        val reporter = target as ErrorReporter
        // Any status from 200 to 299 counts as accepted. For example, 204 is logged at debug
        // level, while 404 logs an error that includes the code.
        if (statusCode in 200..299) {
            reporter.logger
                .debug(
                    LogDomain.UNIFIED_BIDDING,
                    "Error report request has been accepted by server",
                )
        } else {
            reporter.logger
                .error(
                    LogDomain.UNIFIED_BIDDING,
                    "Error report request has not been accepted, response code: %d",
                    statusCode,
                )
        }
    }

    fun logInternalEvent(bundle: Bundle?, eventName: String?) {
        val sdk = com.facebook.n_2.a
        // The bundle and event name reach the target's f method only when D_2.c() returns true;
        // otherwise the event is dropped.
        if (D_2.c()) {
            (target as com.facebook.appevents.k_2).f(bundle, eventName)
        }
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Each call replaces the dialog's insets callback. The previous callback is removed from the
     * behavior's W collection, and a new one is built for the sheet view with these insets, bound
     * to the dialog window and added unless already present. The insets are returned as received.
     */
    override fun updateInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        (target as SheetDialog).let {
            val current = it.insetsCallback
            if (current != null) {
                it.behavior.W.remove(current)
            }

            val callback = InsetsCallback(it.sheetView, insets)
            it.insetsCallback = callback
            callback.setWindow(it.window)

            val list = it.behavior.W
            if (!list.contains(it.insetsCallback)) {
                list.add(it.insetsCallback)
            }
        }
        return insets
    }

    override fun onSuccess(obj: Any?) {
        (target as CountDownLatch).countDown()
    }

    fun hideView(view: View?) {
        // A null view makes the !! throw. The view is set to GONE (8) only while it has a parent,
        // but the controller state is set to 0 in both cases.
        if (view!!.parent != null) {
            view.visibility = 8
        }
        (target as VisibilityController).setState(0)
    }

    /**
     * Needs the Context held as target; without it, an IllegalStateException names the missing
     * type. Fields are filled in dependency order because later steps read what earlier ones
     * stored: context before creationContext, eventStore before the scheduler, and all of these
     * before the runtime pieces.
     */
    fun buildTransportComponent(): TransportComponent {
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = TransportComponent()
        component.executor = Memoized.of(ExecutorModule.INSTANCE)
        val contextFactory = ValueFactory(context, 22)
        component.context = contextFactory
        val derivedFactory = DerivedFactory(contextFactory)
        component.backendRegistry = Memoized.of(ArgsHolder(22, contextFactory, derivedFactory))
        val creationSource = component.context
        component.creationContext = TaggedHolder(creationSource, 1)
        val indexedProvider = Memoized.of(IndexedFactory(creationSource, 1))
        val creationContext = component.creationContext
        // This one eventStore provider is passed to several later factories, sometimes more than
        // once in the same call, so they all build on the same provider.
        val eventStore = Memoized.of(KindedFactory(1, creationContext, indexedProvider))
        component.eventStore = eventStore
        val timeSource = TimeSource(29)
        val schedulerContext = component.context
        val scheduler = H_2(schedulerContext, eventStore, timeSource, 21)
        val executor = component.executor
        val backendRegistry = component.backendRegistry
        val composite = CompositeFactory(executor, backendRegistry, scheduler, eventStore, eventStore, 13)
        val uploader = UploaderFactory(schedulerContext, backendRegistry, eventStore, scheduler, executor, eventStore, eventStore)
        val initializer = upload.WorkInitializerFactory(executor, eventStore, scheduler, eventStore)
        // The runtime combines the composite, the uploader and the work initializer. It is the
        // last field set before the component is returned.
        component.runtime = Memoized.of(H_2(composite, uploader, initializer, 18))
        return component
    }
}
