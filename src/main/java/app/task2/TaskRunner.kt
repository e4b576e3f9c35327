/*
 * Runs one deferred action on a target object, choosing it from an integer code and casting the
 * target to the type that code expects. Most codes hand the cast target to a single static method.
 * A few codes hold the real logic. Code 2 loads a font, builds emoji metadata from it and reports
 * success or failure to a callback under a shared lock. Code 3 starts a delegate worker once its
 * constraints are checked, and queues a code-4 runner to fire when the outer future completes.
 * Code 28 shows a tooltip over a fragment's button.
 */
package app.task2

import N.n_2
import N3.f_2
import V0.p_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Fa
import com.inmobi.media.G9_2
import com.inmobi.media.H6_2
import com.inmobi.media.I1_2
import com.inmobi.media.J2
import com.inmobi.media.Kc
import com.inmobi.media.M0_2
import com.inmobi.media.N_2
import com.inmobi.media.P_2
import com.inmobi.media.S2_2
import com.inmobi.media.a4_2
import com.inmobi.media.d1_2
import com.inmobi.media.ed
import com.inmobi.media.fd
import com.inmobi.media.h1_2
import com.inmobi.media.l0_2
import com.inmobi.media.m0_2
import com.inmobi.media.o1_2
import com.inmobi.media.q1_2
import com.inmobi.media.s2
import com.inmobi.media.v4
import com.inmobi.media.w3_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import android.content.res.Resources
import android.net.Network
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import androidx.work.t_2
import com.google.android.material.sidesheet.SideSheetBehavior
import h1.a_2
import org.json.JSONObject
import coroutine.context.u0_2

/**
 * Runnable that performs one of several deferred actions on [target], selected by [kind].
 */
class TaskRunner(@JvmField val target : Any, @JvmField val kind : Int) : Runnable {
    /**
     * Each branch casts target without checking its type, so a kind paired with the wrong target
     * throws ClassCastException. Any kind outside 0..28 falls to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val t = target as f_2
                // The flag c is cleared before either call below.
                t.c = false
                val sheetBehavior = t.e as SideSheetBehavior<*>

                // If i is null, the comparison with true is false, so control falls to the h == 2
                // check; any other state of h does nothing.
                if (sheetBehavior.i?.f() == true) {
                    t.a(t.b)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.w(t.b)
                }
            }
            1 -> {
                val t = target as InMobiAudio
                InMobiAudio.a(t)
            }
            2 -> {
                val t = target as h0.o_2
                // Reading h under the lock t.d lets the task return before any font work when no
                // callback is registered.
                synchronized(t.d) {
                    if (t.h == null) {
                        return
                    }
                }

                try {
                    // The status e decides the path: 0 goes on to build the typeface, while any
                    // other code, such as 1, throws below and reaches the catch, which reports it
                    // through g.
                    val result = t.c()

                    val resultCode = result.e

                    if (resultCode == 2) {
                        synchronized(t.d) {
                        }
                    }

                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }

                    var emoji: com.google.firebase.messaging.o_2? = null
                    val i = n_2.a
                    // The begin and end calls on Trace must pair on the same thread, so each
                    // section is closed in its own finally block, even when building throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    try {
                        val fs = J.k_2.a.m(t.a, arrayOf(result), 0)
                        val map = V0.r_2.n(t.a, result.a)
                        // A null font-map or typeface throws, and the catch below sends that
                        // failure to the callback.
                        if (map == null || fs == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val i2 = n_2.a
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        emoji = try {
                            val metadata = com.facebook.applinks.b_2.l(map)
                            com.google.firebase.messaging.o_2(fs, metadata)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again with ?. under the lock because it may have changed since the
                    // first check. emoji is set by this point, because any failure above jumps to
                    // the catch.
                    synchronized(t.d) {
                        t.h?.h(emoji!!)
                    }
                    // a() is called after both success and failure, so it runs exactly once per
                    // run.
                    t.a()
                } catch (th: Throwable) {
                    synchronized(t.d) {
                        t.h?.g(th)
                    }
                    t.a()
                }
            }
            3 -> {
                val t = target as ConstraintTrackingWorker

                // Nothing to do once the future has been cancelled.
                if (t.d.a is f1.a_2) {
                    return
                }
                // A null or empty class name ends the future with o_2 at once, and no worker is
                // created.
                val s = t.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val l = t_2.d()
                if (s.isNullOrEmpty()) {
                    l.b(a_2.a, "No worker to delegate to.")
                    t.d.i(o_2())
                } else {
                    // The factory may return null for a name it cannot build, and that case ends
                    // the future the same way.
                    t.e =
                        t.workerFactory.a(t.applicationContext, s, t.a)
                    if (t.e == null) {
                        l.a(
                            a_2.a,
                            "No worker to delegate to."
                        )
                        t.d.i(o_2())
                    } else {
                        val j = p_2.d(t.applicationContext)
                        val h = j.c.h()

                        // h.p looks up the stored record by this worker's id string; with no
                        // record, the future ends with o_2.
                        val n = h.p(t.id.toString())
                        if (n == null) {
                            t.d.i(o_2())
                        } else {
                            val tracker =
                                T0.q_2(j.j)
                            val u0 =
                                Z0.i.a(tracker, n, j.d.b, t)
                            // When t.d completes, the kind-4 branch of this class calls
                            // u0.a(null).
                            t.d.addListener(TaskRunner(u0, 4), B4.d_2(1))
                            // If o(n) returns false, the future ends with androidx.work.p_2 and
                            // the delegate never starts.
                            if (!tracker.o(n)) {
                                l.a(
                                    a_2.a,
                                    "Constraints not met for delegate $s. Requesting retry."
                                )
                                t.d.i(androidx.work.p_2())
                            } else {
                                l.a(a_2.a, "Constraints met for delegate $s")
                                try {
                                    // The delegate's future reports back through b_2, which runs
                                    // on backgroundExecutor. startWork may throw synchronously,
                                    // and the catch handles that.
                                    val future = t.e!!.startWork()
                                    future.addListener(
                                        com.tenjin.android.store.b_2(20, t, future),
                                        t.backgroundExecutor
                                    )
                                } catch (th: Throwable) {
                                    val tag: String = a_2.a
                                    val format =
                                        "Delegated worker $s threw exception in startWork."
                                    // The level threshold 3 equals Log.DEBUG, so the stack trace
                                    // is logged only when the logger level is DEBUG or more
                                    // verbose.
                                    if (l.a <= 3) {
                                        Log.d(tag, format, th)
                                    }
                                    // The flag c is read under lock b: when true the future ends
                                    // with androidx.work.p_2, otherwise with o_2.
                                    synchronized(t.b) {
                                        if (t.c) {
                                            l.a(
                                                tag,
                                                "Constraints were unmet, Retrying."
                                            )
                                            t.d.i(androidx.work.p_2())
                                        } else {
                                            t.d.i(o_2())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val t = target as u0_2
                // This is the listener registered by the kind-3 branch, and it calls a with null.
                t.a(null)
            }
            5 -> {
                // From here through kind 25, each branch only casts target and forwards it to one
                // static method.
                val t = target as Fa
                Fa.a(t)
            }
            6 -> {
                val t = target as JSONObject

                G9_2.b(t)
            }
            7 -> {
                val t = target as H6_2
                H6_2.a(t)
            }
            8 -> {
                val t = target as I1_2
                I1_2.a(t)
            }
            9 -> {
                val t = target as J2

                J2.a(t)
            }
            10 -> {
                val t = target as Kc

                Kc.a(t)
            }
            11 -> {
                val t = target as M0_2

                M0_2.a(t)
            }
            12 -> {
                val t = target as N_2
                N_2.a(t)
            }
            13 -> {
                val t = target as com.inmobi.media.d_2

                // P_2 serves two kinds: d_2 goes to b here, and c_2 goes to a in kind 14.
                P_2.b(t)
            }
            14 -> {
                val t = target as com.inmobi.media.c_2

                P_2.a(t)
            }
            15 -> {
                val t = target as Network

                // The target here is a platform Network object rather than a class from the
                // library.
                S2_2.b(t)
            }
            16 -> {
                val t = target as a4_2

                a4_2.a(t)
            }
            17 -> {
                val t = target as com.inmobi.media.b_2

                com.inmobi.media.b_2.b(t)
            }
            18 -> {
                val t = target as com.inmobi.media.k_2
                // The cast type k_2 differs from the class d1_2 whose method receives it.
                d1_2.b(t)
            }
            19 -> {
                val t = target as fd

                ed.a(t)
            }
            20 -> {
                val t = target as h1_2

                h1_2.a(t)
            }
            21 -> {
                val t = target as m0_2

                l0_2.a(t)
            }
            22 -> {
                val t = target as o1_2

                o1_2.a(t)
            }
            23 -> {
                val t = target as q1_2

                q1_2.a(t)
            }
            24 -> {
                val t = target as ArrayList<*>
                // The list's element type is unchecked, so the cast succeeds for any ArrayList.
                s2.a(t)
            }
            25 -> {
                val t = target as w3_2

                v4.a(t)
            }
            26 ->{
                with(target as j4.d_2){
                    // Calls t with true on the d_2 target.
                    t(true)
                }
            }
            27 -> {
                with(target as j4.i){
                    // The popup state is read once, so the value passed to t and the value stored
                    // in m always match.
                    val currentPopupState : Boolean = h.isPopupShowing
                    t(currentPopupState)
                    m = currentPopupState
                }
            }

            28 -> {
                with(target as GalbeRioFragment){
                    // If the fragment has no context, or the string lookup yields null, no tooltip
                    // is built.
                    this.context?.getString(R.string.stay_tuned_concept_arts_are_coming)?.let { text ->
                        this.context?.let {
                            // Tooltip shown above the "add new" button, dismissed after a delay.
                            val builder = E7.i(it)
                            // Each size goes through applyDimension with unit 1 (dip) and the
                            // system display metrics, so at density 2.0 an 8 dp value becomes 16.0
                            // px before n9.b_2.b receives it.
                            builder.c = n9.b_2.b(TypedValue.applyDimension(1, Int.MIN_VALUE.toFloat(), Resources.getSystem().displayMetrics))
                            builder.u = text
                            builder.v = G.h_2.getColor(it, R.color.white)
                            builder.w = 15f
                            builder.o = E7.d_2.ALIGN_ANCHOR
                            builder.m = n9.b_2.b(TypedValue.applyDimension(1, 8f, Resources.getSystem().displayMetrics))
                            val spacing = 12f
                            // d, e, f and g all get the same 12 dp value.
                            builder.d = n9.b_2.b(TypedValue.applyDimension(1, spacing, Resources.getSystem().displayMetrics))
                            builder.e = n9.b_2.b(TypedValue.applyDimension(1, spacing, Resources.getSystem().displayMetrics))
                            builder.f = n9.b_2.b(TypedValue.applyDimension(1, spacing, Resources.getSystem().displayMetrics))
                            builder.g = n9.b_2.b(TypedValue.applyDimension(1, spacing, Resources.getSystem().displayMetrics))
                            // Unlike its neighbours, t keeps the raw float from applyDimension and
                            // is not passed through n9.b_2.b.
                            builder.t = TypedValue.applyDimension(1, 10f, Resources.getSystem().displayMetrics)
                            val sideSpacing = 5f
                            // i and h share the 5 dp value.
                            builder.i = n9.b_2.b(TypedValue.applyDimension(1, sideSpacing, Resources.getSystem().displayMetrics))
                            builder.h = n9.b_2.b(TypedValue.applyDimension(1, sideSpacing, Resources.getSystem().displayMetrics))
                            builder.j = n9.b_2.b(TypedValue.applyDimension(1, 15f, Resources.getSystem().displayMetrics))
                            builder.s = G.h_2.getColor(it, R.color.tooltipColor)
                            builder.N = E7.r_2.ELASTIC
                            // The tooltip is tied to the fragment's view lifecycle rather than to
                            // the fragment itself.
                            builder.K = viewLifecycleOwner
                            builder.F = E7.u_2 { }
                            builder.G = false
                            builder.U = false
                            val balloon = E7.p_2(it, builder)
                            val anchor: ImageFilterView = binding.ifvAddNew
                            val placement = E7.w_2(anchor)
                            val placementAnchor = placement.a
                            // The tooltip is posted to the anchor only when c(anchor) returns
                            // true. The following line still schedules e_2 on the balloon's
                            // handler 4000 ms later in either case.
                            if (balloon.c(placementAnchor)) {
                                placementAnchor.post(B5.j(balloon, placementAnchor, placement, 1))
                            }
                            (balloon.h.value as Handler).postDelayed(balloon.i_3.value as E7.e_2, 4000L)
                        }
                    }
                }
            }
            else ->{
                val t = target as InMobiUserDataModel
                // Every kind without its own branch lands here, so the target must be an
                // InMobiUserDataModel.
                InMobiUnifiedIdService.a(t)
            }
        }
    }
}
