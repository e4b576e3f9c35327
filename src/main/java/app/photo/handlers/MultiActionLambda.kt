/*
 * Packs many unrelated callbacks into one Function0: the type code picks a branch, and that branch
 * casts the two captured values to the types it expects. Codes 0 to 28 each have their own branch,
 * and any other code falls to a final branch that looks up a view-model factory. The branches
 * cover several jobs: removing a network callback, building serialization name tables, applying
 * received HTTP/2 settings, running a captured action before closing a dialog, resolving a
 * DataStore file, and starting bulk enhancement. Branch 6 builds a type-4 instance and posts it,
 * so those two codes work as a pair. Branches that only act return Unit; codes 1, 2, 3, 15, 19 and
 * the default branch return a value.
 */
package app.photo.handlers

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.eldero.ResultFragmentAction
import app.eldero.UnitLambda
import app.talnedor.EldeRoResultSupplier
import app.talnedor.TalneDorEditLambda
import app.talnedor.UnitAction
import app.bulkedit.BulkEditLambda
import app.fennetra.prepareImageList
import app.cache.keys.StringUtils
import databinding.FragmentPreviewFaceSwapBinding
import app.databinding.ItemDetailBinding
import app.enhancer.dialog.LoadingDialog
import app.editimage.EditImageLambda
import app.editimage.NoOpAction
import app.enhancer2.cancelJob
import app.enhancer.dialog.ImageEnhanceDialog
import app.galberio.DialogRegistry
import app.galberio.GalbeRioLazyInitializer
import app.selvadex.PreviewFragmentLambda
import app.selvadex.UnitSingletonLambda
import app.semaphore.SwitchCallback
import app.state.NetworkStateCallback
import app.bitmap.getNetworkAvailable
import app.bitmap.isPremiumUser
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.models.BulkImage
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

// Shared function object; [type] selects which action runs on the two captured values.
class MultiActionLambda(
    val type: Int,
    val first: Any,
    val second: Any?
) : Function0<Any?> {

    /**
     * The captured values are only cast inside the chosen branch, so a type code paired with the
     * wrong payload throws ClassCastException when invoked, not when constructed.
     */
    override fun invoke(): Any? {
        when (type) {
            // Undoes the registration made in NetworkCallbackCoroutine by taking the same callback
            // off the RowInserter's connectivity manager.
            0 -> {
                (first as RowInserter).connectivityManager.unregisterNetworkCallback(second as NetworkStateCallback)
                return Unit
            }
            1 -> {
                // Calls the function held in first's b with second, then wraps the nullable G9.b_2
                // result in K9.k_2.
                val serializer = ((first as d1.d_2).b as Function1<Any?, Any?>).invoke(second as s9.c_2) as G9.b_2?
                return K9.k_2(serializer)
            }
            2 -> {
                val entries = (first as K9.A_2).a
                // The descriptor is sized to the entry count and named by second; each entry's
                // name is then added through j(name, false), in entry order.
                val descriptor: K9.f0_2 = K9.z_2(second as String, entries.size)
                for (entry in entries) {
                    descriptor.j(entry.name, false)
                }
                return descriptor
            }
            3 -> {
                val strategy = second as L9.c_2
                // Maps every alternative name from an element's L9.w_2 annotation to that
                // element's index, for all elements of the descriptor in first.
                val map = LinkedHashMap<String, Int>()
                val configuration = strategy.a
                val desc = first as I9.g_2
                M9.n_2.o(desc, strategy)
                val count = desc.d()
                for (i in 0 until count) {
                    val annotations = desc.f(i) as Iterable<*>
                    val names = ArrayList<Any>()
                    for (ann in annotations) {
                        if (ann is L9.w_2) {
                            names.add(ann)
                        }
                    }
                    // Only the first L9.w_2 annotation on an element counts; any later ones on the
                    // same element are ignored.
                    val first = names.firstOrNull() as L9.w_2?
                    if (first != null) {
                        val annotationNames = first.names
                        if (annotationNames != null) {
                            for (name in annotationNames) {
                                // The kind word only changes the error text: "enum value" when the
                                // descriptor kind is I9.m_2.b, otherwise "property".
                                val kind = if (desc.getKind() == I9.m_2.b) "enum value" else "property"
                                // A name already taken, whether by an earlier element or earlier
                                // in the same list, throws. For example, if element 0 lists "a"
                                // and element 2 also lists "a", the throw at i = 2 cites e(2) and
                                // e(0).
                                if (map.containsKey(name)) {
                                    throw G9.m_2(
                                        "The suggested name '$name' for $kind ${desc.e(i)} is already one of the names for $kind " +
                                                desc.e(map.getValue(name)) + " in $desc"
                                    )
                                }
                                map[name] = i
                            }
                        }
                    }
                }
                // An empty result returns the shared emptyMap rather than the empty LinkedHashMap;
                // a non-empty one keeps names in insertion order.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            4 -> {
                // Posted by branch 6, which sets the ref's element before posting, so the element
                // is already set when this reads it.
                val holder = first as V9.o_2
                holder.a.a(holder, (second as Ref.ObjectRef<*>).element as V9.B_2)
                return Unit
            }
            5 -> {
                // Hands the stream to the listener's c; if that throws IOException, the failure is
                // logged and the stream's c is called with PROTOCOL_ERROR, and a second
                // IOException from that call is swallowed.
                try {
                    (first as V9.o_2).a.c(second as V9.x_2)
                } catch (e: IOException) {
                    val handler = first as V9.o_2
                    W9.n_2.i(4, "Http2Connection.Listener failure for " + handler.c, e)
                    try {
                        (second as V9.x_2).c(V9.b_2.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            6 -> {
                val holder = first as V9.j
                val incoming = second as V9.B_2
                // The ref lets the type-4 task posted below read the same merged settings object
                // that this branch stores.
                val refHolder = Ref.ObjectRef<V9.B_2>()
                val conn = holder.b
                var delta = 0L
                var streams: Array<V9.x_2>? = null

                // conn.w stays locked through both the settings swap and the write at conn.w.a, so
                // the merged settings are written before anything else that takes the conn.w lock
                // can proceed.
                synchronized(conn.w) {
                    synchronized(conn) {
                        val prev = conn.q
                        // The new settings object gets b(prev) and then b(incoming), in that
                        // order, and conn.q is only replaced after that.
                        refHolder.element = V9.B_2().apply {
                            b(prev)
                            b(incoming)
                        }
                        // The change in a() between the old and new settings. For example, an old
                        // a() of 65535 and a new one of 1048576 give a delta of 983041.
                        delta = refHolder.element!!.a().toLong() - prev.a()
                        // Streams are copied into an array only when the delta is non-zero and
                        // streams exist, so the loop below can run after the connection locks are
                        // released.
                        if (delta != 0L && conn.b.isNotEmpty()) {
                            streams = conn.b.values.toTypedArray()
                        }
                        conn.q = refHolder.element!!
                        // Queues the type-4 callback on conn.j under the name "<c> onSettings",
                        // still holding both locks.
                        R9.a_2.c(
                            conn.j,
                            conn.c + " onSettings",
                            MultiActionLambda(4, conn, refHolder)
                        )
                    }
                    try {
                        conn.w.a(refHolder.element!!)
                    } catch (e: IOException) {
                        conn.d(e)
                    }
                }

                // Each stream is locked on its own and its f is shifted by the delta. Only a
                // positive delta wakes waiters; the cast exists because Kotlin's Any does not
                // expose notifyAll.
                streams?.forEach { stream ->
                    synchronized(stream) {
                        stream.f += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
                return Unit
            }
            7 -> {
                // Nothing happens, not even the BulkEditLambda call, unless the loading dialog is
                // showing and the activity is neither destroyed nor finishing.
                if (LoadingDialog.loadingDialog?.isShowing == true) {
                    val activity = first as FragmentActivity
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        LoadingDialog.loadingDialog?.dismiss()
                        (second as BulkEditLambda).invoke(3)
                    }
                }
                return Unit
            }
            8 -> {
                // Built by the FragmentActivity constructor, so the callback is first and the
                // activity is second. The callback always receives true, but the dialog is
                // dismissed and cleared only if the activity is still alive.
                ImageEnhanceDialog.mainActivity?.logEvent("image_enhancing_dismiss_click", true)
                (first as Function1<Any?, Any?>).invoke(true)

                if (ImageEnhanceDialog.dialog?.isShowing == true) {
                    val activity = second as MainActivity
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        ImageEnhanceDialog.dialog?.dismiss()
                        ImageEnhanceDialog.dialog = null
                    }
                }
                return Unit
            }
            // The "no" choice of the discard dialog: logs the event, runs the captured action,
            // then closes the dialog.
            9 -> {
                (first as EldeRoResultFragment)
                    .activity.let { it as? MainActivity }
                    ?.logEvent("discard_bg_changer_result_no", true)
                (second as UnitAction).run {}
                first.discardDialog.value.dismiss()
                return Unit
            }
            10 -> {
                // The "yes" choice: logs the event, runs the supplier, then closes the same
                // discard dialog.
                val owner = first as EldeRoResultFragment
                (owner.activity as? MainActivity)?.logEvent("discard_bg_changer_result_yes", true)
                (second as EldeRoResultSupplier<*>).invoke()
                owner.discardDialog.value.dismiss()
                return Unit
            }
            11 -> {
                // The state is logged before the toggle, so the log shows the old selection.
                val selected = (first as ItemDetailBinding).price.isSelected
                val fragment = second as EldeRoResultFragment
                logValue(selected.toString(), fragment.logTag)
                first.price.isSelected = !first.price.isSelected
                return Unit
            }
            12 -> {
                val fragment = first as EldeRoResultFragment
                (fragment.activity as? MainActivity)?.logEvent("enhance_image_cancel", true)
                // The upload and the upscale that follows it are both cancelled.
                fragment.uploadViewModel.value.cancelRequest()
                fragment.talneDorViewModel.value.cancelJob()

                // The progress dialog is only dismissed while it is showing and the activity is
                // alive; the cancellations above happen either way.
                if (fragment.progressDialog.value.isShowing) {
                    val activity = second as FragmentActivity
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        fragment.progressDialog.value.dismiss()
                    }
                }
                return Unit
            }
            13 -> {
                (first as UnitAction).run {}
                (second as TalneDorEditFragment).discardDialog().dismiss()
                return Unit
            }
            14 -> {
                (first as TalneDorEditLambda).invoke()
                (second as TalneDorEditFragment).discardDialog().dismiss()
                return Unit
            }
            15 -> {
                // Prefers the default factory of the owner read from second's value; if that owner
                // provides none, falls back to the fragment's own factory.
                val owner = (second as b9.j).value as ViewModelStoreOwner
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as TalneDorEditFragment).defaultViewModelProviderFactory
            }
            16 -> {
                // Runs under tracker.c. tracker.d() is called only when this removal actually took
                // a listener out and left the set empty, so removing an absent listener does
                // nothing.
                val tracker = (first as a1.d_2).a
                val listener = second as a1.b_2
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
                return Unit
            }
            // Pair 17/18 runs the captured no/yes action and then dismisses the result fragment's
            // exit dialog.
            17 -> {
                (first as TalneDorResultFragment)
                    .mainActivity
                    ?.logEvent("discard_bg_remove_result_no", true)
                (second as UnitLambda).run {}
                first.exitDialog.dismiss()
                return Unit
            }
            18 -> {
                (first as TalneDorResultFragment)
                    .mainActivity
                    ?.logEvent("discard_bg_remove_result_yes", true)
                (second as ResultFragmentAction).invoke()
                first.exitDialog.dismiss()
                return Unit
            }
            19 -> {
                // Resolves a DataStore preferences file under the app files directory; a name of
                // "settings" gives filesDir/datastore/settings.preferences_pb.
                val context = first as Context
                return File(
                    context.applicationContext.filesDir,
                    "datastore/${(second as e0.b_2).a}.preferences_pb"
                )
            }
            // Starts bulk enhancement. A non-premium user is sent to the premium screen, a missing
            // context does nothing, and no network shows a toast; only the remaining case resets
            // state and launches the work.
            20 -> {
                ((first as FragmentActivity) as? MainActivity)?.logEvent("bulk_enhancement_btn_click", true)
                val fragment = second as FenneTraEditFragment

                if (isPremiumUser(fragment.appViewModelLazy.value)) {
                    val context = fragment.context
                    if (context != null) {
                        if (getNetworkAvailable(context)) {
                            val vm = fragment.progressViewModel()
                            // Every per-image list is pre-filled to the number of selected images.
                            // With 3 selected you get 3 blank BulkImage objects, elapsed times [0,
                            // 0, 0], and result URLs ["", "", ""].
                            val size = fragment.bulkViewModel().selectedImages.size
                            vm.bulkImages = ArrayList<BulkImage>(size).apply {
                                for (i in 0 until size) add(BulkImage())
                            }
                            vm.elapsedTimes = ArrayList<Long>(size).apply {
                                for (i in 0 until size) add(0L)
                            }
                            vm.currentIndex = 0
                            vm.successCount = 0
                            vm.failureCount = 0
                            vm.isFinished = false
                            vm.isStopped = false

                            val enhancerState = fragment.resultsViewModelLazy.value
                            // Read back from the list just assigned, so it equals size and the URL
                            // slots line up with the image slots.
                            val urlSize = fragment.progressViewModel().bulkImages.size
                            enhancerState.resultUrls = ArrayList<String>(urlSize).apply {
                                for (i in 0 until urlSize) add("")
                            }
                            enhancerState.uploadedUrls.clear()

                            fragment.bulkViewModel().isCancelled = true
                            fragment.setEnhancing(true)

                            val activity = fragment.activity
                            if (activity != null) {
                                val ctx = fragment.context
                                if (ctx != null) {
                                    LoadingDialog.show(activity, ctx, 28)
                                    val vm2 = fragment.bulkViewModel()
                                    // The preparation runs in the bulk view model's
                                    // viewModelScope, so it is tied to that view model rather than
                                    // to the fragment's view, and it reports back through
                                    // SwitchCallback type 8.
                                    val prepareTask: suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
                                        { vm2.prepareImageList(ctx, SwitchCallback(8, fragment, activity)) }
                                    prepareTask.let {
                                        coroutine.context.J_2.t(
                                            vm2.viewModelScope,
                                            coroutine.context.U_2.b,
                                            it,
                                            2
                                        )
                                    }
                                }
                            }
                        } else {
                            fragment.showToast(context.getString(R.string.no_internet_connection))
                        }
                    }
                } else {
                    // The flag is set before the guard, but the premium screen only opens when the
                    // current g()?.h equals this fragment's id.
                    FenneTraEditFragment.premiumRequested = true
                    val ctrl = android.support.v4.media.session.a_2.j(fragment)
                    if (ctrl.g()?.h == R.id.fenneTraEditFragment) {
                        fragment.openPremium(R.id.fenneTraEditFragment, "bulk_edit")
                    }
                }
                return Unit
            }
            // exitDialog is nullable, so for codes 21 and 22 the dismissal is skipped when no
            // dialog exists, after the action has already run.
            21 -> {
                (first as NoOpAction).run {}
                (second as EditImageFragment).exitDialog?.dismiss()
                return Unit
            }
            22 -> {
                (first as EditImageLambda).invoke()
                (second as EditImageFragment).exitDialog?.dismiss()
                return Unit
            }
            // Pair 23/24 runs the captured action and then dismisses the face-swap fragment's
            // discard dialog.
            23 -> {
                (first as DialogRegistry).run {}
                (second as GalbeRioFragment).discardDialog().dismiss()
                return Unit
            }
            24 -> {
                (first as GalbeRioLazyInitializer).invoke()
                (second as GalbeRioFragment).discardDialog().dismiss()
                return Unit
            }
            25 -> {
                // The preference write happens only when appViewModel() is non-null; the info
                // dialog is dismissed and the callback gets true in every case.
                val fragment = first as GalbeRioFragment
                fragment.appViewModel()?.let {
                    val prefs = StringUtils.editPreferences(it.context, "app_data", 0, "getSharedPreferences(...)")
                    prefs.putString("1", "2").apply()
                    prefs.apply()
                }
                fragment.infoDialog().dismiss()
                (second as Function1<Any?, Any?>).invoke(true)
                return Unit
            }
            // Clears the radio group before select1x.
            26 -> {
                (first as FragmentPreviewFaceSwapBinding).enhanceRG.clearCheck()
                (second as PreviewGalbeRioFragment).select1x()
                Log.d("PreviewGalbeRioFragment", "initClicks: ifvAddedThumbnail")
                return Unit
            }
            // Pair 27/28 runs the captured action and then closes the preview fragment's back
            // dialog.
            27 -> {
                (first as UnitSingletonLambda).run {}
                (second as PreviewGalbeRioFragment).backDialog.dismiss()
                return Unit
            }
            28 -> {
                (first as PreviewFragmentLambda).invoke()
                (second as PreviewGalbeRioFragment).backDialog.dismiss()
                return Unit
            }
            else -> {
                // Reached by any code outside 0 to 28, including negative ones; it resolves the
                // factory the same way as code 15 but falls back to the PreviewGalbeRioFragment.
                val owner = (second as b9.j).value as ViewModelStoreOwner
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as PreviewGalbeRioFragment).defaultViewModelProviderFactory
            }
        }
    }

    /**
     * Note the swapped order: the lambda becomes first and the activity second, which is what
     * branch 8 expects.
     */
    constructor(activity: FragmentActivity, lambda: Function1<*, *>) : this(8, lambda, activity)

    /**
     * Keeps the argument order, so branch 25 reads the fragment from first and the callback from
     * second.
     */
    constructor(fragment: GalbeRioFragment, lambda: Function1<*, *>) : this(25, fragment, lambda)
}
