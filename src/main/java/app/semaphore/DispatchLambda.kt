/*
 * Runs one of 29 small bodies picked by the captured selector [times], so a single class can stand
 * in for many one-argument lambdas. Each branch casts the captured [amount] and the argument p1 to
 * the types that branch expects. A pair that does not match throws ClassCastException. Most
 * branches forward p1 to a captured callback and return Unit. Branches 3 and 5 return a String and
 * branch 22 returns a Boolean.
 */
package app.semaphore

import E9.l_2
import K9.f0_2
import K9.s0_2
import K9.u0_2
import L9.m_2
import M9.q_2
import N8.o_2
import R.L_2
import ads.AdManager
import android.view.View
import app.eldero.EldeRoTemplateFragment
import app.eldero.TemplatesLoadedAction
import app.callbacks.ResultCallback
import app.billing.BillingManager
import app.collections.BillingState
import app.ads2.AdsManager
import unnamed.AppOpenAdManager
import app.bulkedit.BulkRetryCallback
import c0.I_2
import app.ads3.NoopBooleanLambda
import app.editimage.ApiCancelHandler
import app.editimage.ColorizeResultHandler
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.FaceSwappedImage
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplatesResponse
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.templates.FaceTemplatesResponse
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import app.util2.CommonUtils
import app.galberio.callbacks.TemplateResultHandler
import app.galberio.GalbeRioResultCallback2
import app.galberio.GalbeRioStatusCallback
import logging.LogUtils
import app.templates.SpecificTemplateCallback
import app.facetemplate.TemplateLoggingCallback
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * One-argument function shared by several lambdas: [times] selects the body to run
 * and [amount] is the value that body captured.
 */
class DispatchLambda(
    @JvmField val amount: Any?,
    @JvmField val times: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The selector is fixed at construction, so each instance always runs the same branch. Any
     * value outside 0..28, negatives included, falls to the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (times) {
        0 -> {
            (amount as l_2).b()
            Unit
        }
        1 -> {
            val builder = p1 as I9.a_2
            builder.b = emptyList()
            Unit
        }
        2 -> {
            val builder = p1 as I9.a_2
            x4.b_2.j(String.Companion)
            // Adds a "type" element, then a "value" element whose name is built from the
            // serializer's class simple name. For a class named Shape, that name is
            // "kotlinx.serialization.Polymorphic<Shape>".
            I9.a_2.a(builder, "type", s0_2.b)
            val serializer = amount as G9.f_2
            I9.a_2.a(
                builder, "value",
                o_2.c(
                    "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">", I9.l_2.b,
                    arrayOf<I9.g_2>(), I9.k_2.e
                )
            )
            // Runs after both elements are added, so the builder ends with the serializer's own
            // list in b.
            builder.b = serializer.b
            Unit
        }
        3 -> {
            // p1 must be a Number and must be a valid index into both f and g. Otherwise the array
            // or list access throws.
            val index = (p1 as Number).toInt()
            val descriptor = amount as I9.h_2
            // Returns the element name and the result of h() joined by ": ". If f[2] is "id", the
            // result starts with "id: ".
            descriptor.f[index] + ": " + descriptor.g[index].h()
        }
        4 -> {
            val builder = p1 as I9.a_2
            builder.b = (amount as G9.a_2).b
            Unit
        }
        5 -> {
            val index = (p1 as Number).toInt()
            val descriptor = amount as f0_2
            // Same format as branch 3, but the second part comes from g(index) rather than from an
            // indexed field.
            descriptor.e[index] + ": " + descriptor.g(index).h()
        }
        6 -> {
            val builder = p1 as I9.a_2
            val tripleSerializer = amount as u0_2
            // The three elements are added in first, second, third order, taking each descriptor
            // from the matching component serializer.
            I9.a_2.a(builder, "first", tripleSerializer.a.descriptor)
            I9.a_2.a(builder, "second", tripleSerializer.b.descriptor)
            I9.a_2.a(builder, "third", tripleSerializer.c.descriptor)
            Unit
        }
        7 -> {
            val image = p1 as ColorizedImage
            (amount as ColorizeResultHandler).invoke(image)
            Unit
        }
        8 -> {
            val cancel = p1 as String
            (amount as ApiCancelHandler).invoke(cancel)
            Unit
        }
        9 -> {
            val node = p1 as m_2
            val encoder = amount as q_2
            // Passes the node along with the last element of the encoder's a, cast to String.
            encoder.N(node, encoder.a.last() as String)
            Unit
        }
        10 -> {
            val image = p1 as FaceSwappedImage
            (amount as GalbeRioResultCallback2).invoke(image)
            Unit
        }
        11 -> {
            val cancel = p1 as String
            (amount as GalbeRioStatusCallback).invoke(cancel)
            Unit
        }
        // Branches 12 and 13 repeat branches 10 and 11 exactly. Instances built with either
        // selector behave the same.
        12 -> {
            val image = p1 as FaceSwappedImage
            (amount as GalbeRioResultCallback2).invoke(image)
            Unit
        }
        13 -> {
            val cancel = p1 as String
            (amount as GalbeRioStatusCallback).invoke(cancel)
            Unit
        }
        14 -> {
            val response = p1 as FaceTemplatesResponse
            (amount as TemplatesLoadedAction).invoke(response)
            Unit
        }
        15 -> {
            val cancel = p1 as String
            (amount as TemplateResultHandler).invoke(cancel)
            Unit
        }
        16 -> {
            val response = p1 as SpecificTemplatesResponse
            (amount as SpecificTemplateCallback).invoke(response)
            Unit
        }
        17 -> {
            val cancel = p1 as String
            (amount as TemplateLoggingCallback).invoke(cancel)
            Unit
        }
        18 -> {
            // The cast only checks that p1 is an IOException. Its content is not used; the branch
            // just sets the flag k.
            p1 as IOException
            (amount as Q9.h_2).k = true
            Unit
        }
        19 -> {
            p1 as Boolean
            val activity = amount as MainActivity
            val app = activity.app
            // With no app instance, nothing runs: no log and no state post.
            if (app != null) {
                LogUtils.logValue("fetchValues: ", "MainActivity")
                app.stateLiveData.postValue(true)
                // The nested work runs only when BillingState is not set up and premiumState.d()
                // is exactly false. A null result skips it as well.
                if (!BillingState.isSetUp && BillingManager.premiumState.d() == false) {
                    // The stored premium flag is read but its value is not used.
                    activity.getSharedPreferences("app_data", 0).getBoolean("premium_user", false)
                    if (!true) {
                        app.adManager = AppOpenAdManager(activity)
                        val messagingHandler = AdsManager(activity)
                        messagingHandler.b = NoopBooleanLambda.NOOP_0
                        app.messagingService = messagingHandler
                    }
                }
            }
            Unit
        }
        20 -> {
            // On false, the captured lambda is called with true rather than false. On true, only a
            // log line is written.
            if (p1 as Boolean) {
                LogUtils.logValue("enhancer_image_load_after_failed", "EnhancePreviewDialog")
            } else {
                (amount as DispatchLambda).invoke(true)
            }
            Unit
        }
        21 -> {
            val booleanValue = p1 as Boolean
            val callback = amount as ResultCallback
            if (booleanValue) {
                // Maps the Boolean to a code for the callback: true sends 1 and false sends 2.
                callback.invoke(1)
            } else {
                callback.invoke(2)
            }
            Unit
        }
        22 -> {
            // Works as a predicate over map entries. Each entry's value must be a View, and the
            // result says whether L_2.k(view) is in the captured collection.
            val entry = p1 as Map.Entry<*, *>
            val names = amount as Collection<Any?>
            val view = entry.value as View
            names.contains(L_2.k(view))
        }
        23 -> {
            val cause = p1 as Throwable?
            val job = amount as androidx.work.n_2
            // A null cause means normal completion, so the future must already be done. If it is
            // not, require throws IllegalArgumentException.
            if (cause == null) {
                require(job.a.isDone)
            } else if (cause is CancellationException) {
                // Cancellation is passed on as cancel(true) rather than being recorded as a
                // failure.
                job.a.cancel(true)
            } else {
                val future = job.a
                val innerCause = cause.cause
                // Hands on the wrapped cause when the throwable has one, and the throwable itself
                // when it does not.
                future.j(innerCause ?: cause)
            }
            Unit
        }
        24 -> {
            (amount as w4.c_2).cancel(false)
            Unit
        }
        25 -> {
            p1 as List<*>
            val fragment = amount as EldeRoTemplateFragment
            // Logs requestCount minus one together with the success text, then lets the fragment
            // react to the loaded templates. The list content is not read.
            LogUtils.logValue(CommonUtils.concatWithInt(fragment.requestCount - 1, "getSpecificTemplates: success "), fragment.logTag)
            fragment.onTemplatesLoaded()
            Unit
        }
        26 -> {
            val error = p1 as Throwable?
            if (error != null) {
                val state = (amount as I_2).g
                state.h(null, c0.k_2(error))
            }
            val lock = I_2.k
            val store = amount as I_2
            // Removes this store's absolute path from the shared map j while holding the shared
            // lock k. This keeps concurrent removals from racing on the map.
            synchronized(lock) {
                I_2.j.remove(store.c().absolutePath)
            }
            Unit
        }
        27 -> {
            val result = p1 as TalneDorResult
            (amount as ResultCallback).invoke(result)
            Unit
        }
        28 -> {
            val value = (p1 as Number).toInt()
            (amount as (Any?) -> Any?).invoke(value)
            Unit
        }
        else -> {
            // Fallback branch: p1 must be a Number, and its Int value goes to the retry callback.
            val value = (p1 as Number).toInt()
            (amount as BulkRetryCallback).invoke(value)
            Unit
        }
    }
}
