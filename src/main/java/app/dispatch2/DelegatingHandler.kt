/*
 * Implements many unrelated callback and factory interfaces in one class, and each instance keeps
 * a single target object. Methods cast that target to the type they need, so calling a method that
 * does not match how the instance was built throws ClassCastException. The secondary constructors
 * build the target from their inputs and fix the kind, such as a JsonRecord list with kind 5. Only
 * get reads kind, and every other method ignores it.
 */
package app.dispatch2

import accessibility.ViewCommand
import app.bulkedit.NoOpAction
import app.bulkedit.ClearSelectionAction
import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.H_2
import app.task.TaskContinuation
import boxes.ValueBox
import checks.Guards
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.Task
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import components.ComponentGraph
import components.ComponentRegistry
import contentinfo.ContentInfoV25
import crash.CrashController
import crash.TaskUtils
import crash.UncaughtExceptionJob
import gallery.ItemClickListener as CreationClickListener
import di.ActivityCallback
import app.dialog.DialogManager
import encoding.DataEncoder
import encoding.EncodeOptions
import factory.InstanceFactory
import helpers.EditTextHelper
import helpers.PagerAccessibilityProvider
import helpers.ValueHolder
import holders.Tuple
import hooks.EventHook
import http.ResponseContent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Optional
import java.util.concurrent.TimeoutException
import logging.Logger
import metrics.FrameMetricsListener
import metrics.FrameMetricsTracker
import model.JsonRecord
import modules.ModuleProvider
import net.ResponseConverter
import org.json.JSONArray
import pool.BufferPool
import provider.ValueProvider
import app.syvefen.SavedCreationsFragment
import selection.ItemClickListener
import services.ServiceDependency
import settings.SettingsProvider
import store.ValueMap
import supplier.LazySupplier
import app.util2.CommonUtils
import support.MenuModel
import support.MenuPresenterCallback
import support.SubMenuModel
import workers.ThreadTask

// One shared handler class; kind selects which behaviour a given instance serves.
@Suppress("UNCHECKED_CAST")
class DelegatingHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : InstanceFactory, ValueProvider, LazySupplier, DataEncoder, AdViewParentApi, ResponseConverter, ViewCommand, MenuPresenterCallback, EventHook, CreationClickListener, ItemClickListener {

    /**
     * Every element must be a Registration. Each value goes under its registration's own key, so
     * a later registration replaces only one with the same key. An empty set gives an empty map.
     */
    constructor(set: Set<*>) : this(
        HashMap<Any, Any?>().also { map -> for (registration in set) { registration as Registration; map[registration.key] = registration.value } },
        0,
    )

    /**
     * A null array gives an empty list, and entries that are not JSON objects make optJSONObject
     * return null and are skipped, so [{...}, 3, {...}] yields two records.
     */
    constructor(array: JSONArray?) : this(
        ArrayList<Any>().also { list -> if (array != null) for (i in 0 until array.length()) array.optJSONObject(i)?.let { list.add(JsonRecord(it)) } },
        5,
    )

    constructor(layout: ConstraintLayout, message: View, action: AppCompatButton, dismiss: AppCompatButton) : this(message, 3)

    constructor(valueMap: ValueMap) : this(valueMap.entries.toMutableMap(), 18)

    constructor(text: EditText) : this(EditTextHelper(text), 14)

    constructor(uri: Uri?, description: ClipDescription?, uri1: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) ContentInfoV25(uri, description, uri1)
        else com.smaato.sdk.core.remoteconfig.publisher.b_2(uri, description, uri1, 21),
        8,
    )

    constructor() : this(FrameMetricsTracker(), 2)

    /**
     * When exactly one image is selected, a dialog offering ClearSelectionAction is shown instead
     * of removing it, and the list is left alone. Otherwise the image is removed and the pager is
     * set to the same index, which now holds the next image: with three selected and position 1,
     * the old third image becomes index 1. The method returns quietly if the fragment has no
     * activity or context.
     */
    fun removeItemAt(position: Int) {
        val message = CommonUtils.concatWithInt(position, "onSingleClick: ")
        val fragment = target as FenneTraEditFragment
        Logger.log(message, fragment.logTag)
        val activity = fragment.activity ?: return
        val context = fragment.context ?: return
        if (fragment.editViewModel.selectedImages.size == 1) {
            DialogManager.show(activity, context, ClearSelectionAction(fragment, context), NoOpAction.NOOP_ONE)
        } else {
            fragment.editViewModel.selectedImages.removeAt(position)
            fragment.binding.pager.setCurrentItem(position)
            fragment.tabAdapter.submitList(fragment.editViewModel.selectedImages)
            FenneTraEditFragment.refreshImageList(fragment)
        }
    }

    /**
     * Kind 1 returns the package name of the ActivityCallback's context and throws
     * NullPointerException if it is null. Every other kind returns the ValueHolder's value cast to
     * ServiceDependency, after Guards.checkNotNull.
     */
    override fun get(): Any? = when (kind) {
        1 -> ((target as ActivityCallback).context as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        else -> {
            val dependency = (target as ValueHolder).value as ServiceDependency
            Guards.checkNotNull(dependency)
            dependency
        }
    }

    /**
     * A submenu first closes its whole root menu, and then the close is forwarded to the target's
     * e callback when one is set.
     */
    override fun onCloseMenu(menu: MenuModel?, thisCreator: Boolean) {
        if (menu is SubMenuModel) menu.parentMenu.getRootMenu().close(false)
        val callback = (target as androidx.appcompat.widget.b_2).e
        if (callback != null) callback.onCloseMenu(menu, thisCreator)
    }

    override fun create(): Any {
        val parts = target as Tuple
        // The seven tuple slots are read by position, so the tuple must hold four ModuleProviders,
        // then two ComponentRegistries, then an H_2, in that order.
        return ComponentGraph(
            parts.first as ModuleProvider,
            parts.second as ModuleProvider,
            parts.third as ModuleProvider,
            parts.fourth as ModuleProvider,
            parts.fifth as ComponentRegistry,
            parts.sixth as ComponentRegistry,
            parts.seventh as H_2,
        )
    }

    /**
     * The inner converter's result is wrapped, so a null result becomes an empty Optional rather
     * than null.
     */
    override fun convert(o1: Any?): Any? = Optional.ofNullable((target as ResponseConverter).convert(o1 as ResponseContent))

    fun selectPage(position: Int) {
        val message = CommonUtils.concatWithInt(position, "onSingleClick: ")
        val fragment = target as FenneTraEditFragment
        Logger.log(message, fragment.logTag)
        fragment.binding.pager.setCurrentItem(position)
    }

    /**
     * The next index comes from the view passed in, but the scroll is applied to the provider's
     * pager, so a view on page 2 makes the pager smooth-scroll to page 3. True is returned even
     * when user input is disabled and nothing moves.
     */
    override fun perform(hasMoreItems: View): Boolean {
        val vp = hasMoreItems as ViewPager2
        val next = vp.currentItem + 1
        val recycler = (target as PagerAccessibilityProvider).pager as ViewPager2
        if (recycler.isUserInputEnabled) recycler.setCurrentItem(next, true)
        return true
    }

    override fun onColorizeClick(item: ColorizeCreation) {
        Log.d("SavedFolder2Fragment", "onSingleClick2: ")
        val bundle = Bundle().apply {
            putString("filePath", item.colorizedImg)
            putString("selectedFeature", "2")
            putString("creationId", item.collectionKey.toString())
        }
        val fragment = target as SavedCreationsFragment
        with(android.support.v4.media.session.a_2.j(fragment)) {
            // Navigation and the analytics events run only when the current destination is this
            // fixed one, and from any other destination the click only writes the first log line.
            if (currentDestination?.id == 2131297812) {
                Log.d("Analytics", "saved_preview_fragment_from_saved")
                (fragment.activity as MainActivity?)?.logEvent("saved_preview_fragment_from_saved", false)
                Log.d("Analytics", "image_opened")
                (fragment.activity as MainActivity?)?.logEvent("image_opened", true)
                (fragment.parentFragment as? SavedFragment)?.logTabSelection()
                navigate(2131297720, bundle, fragment.navOptions)
            }
        }
    }

    /**
     * This handler only writes a debug log, as do the TalneDor and Enhance click handlers.
     */
    override fun onGalbeRioClick(item: GalbeRioCreation) {
        Log.d("SavedFolder2Fragment", "onSingleClick3: ")
    }

    /**
     * A menu identical to the target's c is refused with no side effects. Any other menu must be a
     * SubMenuModel, whose item id is stored in y before the request goes to e, and the result is
     * false when e is absent.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val popupMenu = target as androidx.appcompat.widget.b_2
        if (menu === popupMenu.c) return false
        popupMenu.y = (menu as SubMenuModel).item.itemId
        return popupMenu.e?.onOpenSubMenu(menu) ?: false
    }

    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, exception: Throwable) {
        val controller = target as CrashController
        // Holding the controller's monitor for the whole handling makes crashes from several
        // threads wait and run one after another.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + exception + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", message, null)
            val timestamp = System.currentTimeMillis()
            val worker: ThreadTask = controller.workers.common
            val job = UncaughtExceptionJob(controller, timestamp, exception, thread, settingsProvider)
            val task: Task<*>
            // Chain the job after the worker's current tail task.
            synchronized(worker.lock) {
                // Reading the tail and storing the new task both happen under the worker's lock,
                // so two callers cannot chain onto the same tail, and the next job waits for this
                // one.
                task = worker.tail.continueWithTask(worker.executor, TaskContinuation(job, 16))
                worker.tail = task
            }
            try {
                // The crashing thread blocks here until the job finishes, and a timeout or any
                // other failure is only logged, never rethrown.
                TaskUtils.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    override fun onTalneDorClick(item: TalneDorCreation) {
        Log.d("SavedFolder2Fragment", "onSingleClick4: ")
    }

    /**
     * Copies the whole stream into the file through a 65536-byte buffer borrowed from the pool. It
     * returns true once the end is reached and false on any IOException, including failure to open
     * the file. The finally block closes the file again, ignoring errors, and always returns the
     * buffer to the pool, while the input stream stays open.
     */
    override fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean {
        val input = data as InputStream
        val engine = target as BufferPool
        val buffer = engine.acquire(65536, ByteArray::class.java) as ByteArray
        var stream: OutputStream? = null
        return try {
            stream = FileOutputStream(file)
            var read: Int
            // Each pass writes only the bytes actually read, so a last read of 1000 bytes writes
            // 1000 and not the full buffer, and a read of -1 ends the loop.
            while (input.read(buffer).also { n -> read = n } != -1) stream.write(buffer, 0, read)
            stream.close()
            true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            false
        } finally {
            if (stream != null) try { stream.close() } catch (ignore: IOException) {}
            engine.release(buffer)
        }
    }

    fun unregisterFrameListener(activity: Activity) {
        val tracker = target as FrameMetricsTracker
        val references = tracker.activityRefs as ArrayList<WeakReference<*>>
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() === activity) {
                // References are matched by identity, and the loop breaks right after the removal,
                // because continuing this iterator after removing from the list directly would
                // throw ConcurrentModificationException.
                references.remove(reference)
                break
            }
        }
        // The window listener is removed whether or not a matching reference was found.
        activity.window.removeOnFrameMetricsAvailableListener(tracker.frameListener as FrameMetricsListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AdView.`access$001`(target as AdView, newConfig)
    }

    override fun onEnhanceClick(item: EnhanceCreation) {
        Log.d("SavedFolder2Fragment", "onSingleClick: ")
    }

    /**
     * Reads the ValueBox's value on every call instead of keeping one captured earlier.
     */
    override fun supply(): Any? = (target as ValueBox).value
}
