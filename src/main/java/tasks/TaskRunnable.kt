/*
 * Packages a deferred piece of work as a Runnable: each constructor stores an integer kind and
 * four untyped arguments, and run() switches on that kind, casts each argument to the type its
 * branch expects and does the work on whatever thread executes it. A few branches hold real logic:
 * saving session user metadata and entries, building and queueing an analytics track event,
 * cancelling and rescheduling work with a list of schedulers, running an event prediction model,
 * and handing an event to a registered transport backend. The other branches only forward their
 * four arguments, sometimes reordered, to a static helper of an ad SDK class. A wrong kind or
 * argument type shows up as a ClassCastException inside run(), not at construction.
 */
package tasks

import analytics.GlobalProperties
import analytics.PurchaseReporter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.b1_2
import com.applovin.impl.h2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1
import com.applovin.sdk.AppLovinAd
import com.facebook.internal.F_2
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.A7_2
import com.inmobi.media.L4_2
import com.inmobi.media.Oc
import com.inmobi.media.Pc
import com.inmobi.media.f6_2
import com.inmobi.media.m6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.qr
import com.ironsource.rr
import com.ironsource.xr
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.AdPayload

import app.crash2.CrashGuard

import app.data.TaskResult

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger

import holders.BulkShareImageHolderM

import org.json.JSONException
import org.json.JSONObject

import suggestions.QueriedEvents

/**
 * Deferred action whose behaviour is selected by [kind]; the four arguments are
 * interpreted according to that kind when [run] is called.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Runnable {

    /**
     * Takes its parameters in the order (first, third, fourth, second, kind) and maps them onto
     * the primary constructor, so call sites can keep that ordering.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, second: String?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Same mapping for callers that pass (first, third, second, fourth, kind).
     */
    constructor(first: Any?, third: Any?, second: String?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Fixes kind to 20, whose branch hands second, first, third and fourth to A7_2.a in that
     * order.
     */
    constructor(second: String, first: A7_2, third: JSONObject, fourth: String) :
        this(20, first, second, third, fourth)

    /**
     * Fixes kind to 2; the scheduler list is stored as fourth, the task result as first, the
     * configuration as second and the database as third.
     */
    constructor(fourth: List<*>, first: TaskResult, second: androidx.work.b_2, third: WorkDatabase) :
        this(2, first, second, third, fourth)

    /**
     * Declared up front because kind 0 needs the writer in its finally block and kind 1 uses i1 as
     * its tag loop index.
     */
    override fun run() {
        var writer: BufferedWriter? = null
        var i1 = 0
        when (kind) {
            0 -> {
                // Kind 0 writes session data for the session id in second: the user id file, then
                // the key/value map in third, then the entry list in fourth.
                val c1 = first as BulkShareImageHolderM
                val reference = (c1.userIdReference as AtomicMarkableReference<*>).reference as String?
                val b1 = second as String
                val dao = c1.store as GalbeRioCreationDao
                // The user data file is written only when a user id is held; the map and list
                // writes below run either way.
                if (reference != null) {
                    val reference1 = (c1.userIdReference as AtomicMarkableReference<*>).reference as String?
                    val file = dao.fileStore.getSessionFile(b1, "user-data")
                    try {
                        val json = SuccessCallback()
                        json.put("userId", reference1)
                        val s = json.toString()
                        val stream = FileOutputStream(file)
                        // FileOutputStream without an append flag replaces any earlier contents of
                        // the session's user-data file, using the store's charset.
                        val writer2 = OutputStreamWriter(stream, GalbeRioCreationDao.charset)
                        writer = BufferedWriter(writer2)
                        writer.write(s)
                        writer.flush()
                    } catch (e: Exception) {
                        // Serialisation or I/O failures are logged and swallowed, so the key/value
                        // and entry writes still happen.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // Runs on every path; writer is still null if the failure came before it
                        // was assigned.
                        utils.Streams.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                val d = third as Map<*, *>
                // Empty maps and lists are skipped, so no store write is issued for them.
                if (!d.isEmpty()) {
                    dao.writeKeyValues(b1, d, false)
                }
                val e1 = fourth as List<*>
                if (!e1.isEmpty()) {
                    dao.writeEntries(b1, e1)
                }
            }
            1 -> {
                // Kind 1 builds a track event named by second, with the JSON in third as
                // properties and fourth as label, then queues it.
                val c1 = first as PurchaseReporter
                val b1 = second as String
                val d = third as JSONObject
                val track = analytics.EventType.track
                val e1 = fourth as String
                c1.javaClass
                try {
                    // The debug line pretty-prints with an indent of 4; a JSONException here only
                    // loses the log line and is ignored.
                    c1.logger.debug("track " + b1 + " : " + d.toString(4))
                } catch (e2: JSONException) {
                }
                val i2 = analytics.Event.COUNTER
                val s = d.toString()
                val m1 = config.Config.settings
                // With no settings the array is empty, and a null defaultTags also yields no tags.
                val ss: Array<String>? = if (m1 == null) arrayOf() else m1.defaultTags
                val date = Date()
                val c_ = analytics.Event()
                c_.tags = ArrayList()
                c_.type = track
                c_.name = b1
                c_.date = date
                c_.properties = s
                c_.label = e1
                // Each event takes the counter's current value as its sequence and advances it.
                c_.sequence = analytics.Event.COUNTER.getAndIncrement()
                c_.globals = GlobalProperties.current.clone()
                if (ss != null && ss.size > 0) {
                    // Copies the default tags in order into the event's fresh tag list; i1 starts
                    // at 0.
                    while (i1 < ss.size) {
                        c_.tags.add(ss[i1])
                        i1++
                    }
                }
                val a = analytics.EventQueue.events
                // The thread check runs before the add, and the add holds the EventQueue class
                // lock.
                synchronized(analytics.EventQueue::class.java) {
                    checks.ThreadCheck.verify("N8.h")
                    analytics.EventQueue.events.add(c_)
                    val a1 = config.Config.instance
                }
                // Size is read under a second lock, so another thread may add in between. Example:
                // 100 queued events cause no flush; a 101st triggers flush(1).
                val size = synchronized(analytics.EventQueue::class.java) {
                    analytics.EventQueue.events.size
                }
                if (size > 100) {
                    c1.flush(1)
                }
            }
            2 -> {
                // Kind 2 cancels the task result's id on every scheduler before the same list is
                // passed to schedule, so no scheduler keeps an earlier entry for that id.
                val e1 = fourth as List<scheduling.Scheduler>
                for (g_ in e1) {
                    g_.cancel((first as TaskResult).id)
                }
                scheduling.Schedulers.schedule(second as androidx.work.b_2, third as WorkDatabase, e1)
            }
            3 -> {
                // Kind 3 predicts an app event for a button: first holds view JSON, second the
                // button text, third the screen holder and fourth the cache key.
                val c1 = first as JSONObject
                val b1 = second as String
                val d = third as QueriedEvents
                val e1 = fourth as String
                // The whole prediction is skipped when CrashGuard reports a crash already recorded
                // for QueriedEvents.
                if (!CrashGuard.isReported(QueriedEvents::class.java)) {
                    try {
                        // Exceptions from feature extraction or prediction are swallowed by the
                        // inner catch; only other Throwables reach the outer catch and go to
                        // CrashGuard.reportCrash.
                        try {
                            val s: String = F_2.m(com.facebook.n_2.a())
                            // The string is lowercased with the default locale before it feeds
                            // both the dense and the text features.
                            val s1 = s.lowercase(Locale.getDefault())
                            val fs = suggestions.SuggestionLogger.getDenseFeatures(s1, c1)
                            val s2 = suggestions.SuggestionLogger.getTextFeature(b1, d.screenName, s1)
                            // Without dense features no model call is made and nothing is cached.
                            if (fs != null) {
                                val a = ml.ModelRunner.INSTANCE
                                val ss = ml.ModelRunner.predict(ml.ModelTask.MTML_APP_EVENT_PREDICTION, arrayOf(fs), arrayOf(s2))
                                if (ss != null) {
                                    val s4 = ss[0]
                                    // The first predicted label is cached under the key in fourth
                                    // whatever its value; only labels other than "other" are also
                                    // logged with the button text and features.
                                    suggestions.PredictionCache.put(e1, s4)
                                    if (s4 != "other") {
                                        val e2 = QueriedEvents.handledButtons
                                        suggestions.SuggestionLogger.logPrediction(s4, b1, fs)
                                    }
                                }
                            }
                        } catch (e2: Exception) {
                        }
                    } catch (e2: Throwable) {
                        CrashGuard.reportCrash(QueriedEvents::class.java, e2)
                    }
                }
            }
            4 -> {
                // Kinds 4 to 25 only cast and forward; here third is passed before second to match
                // the helper's parameter order.
                b1_2.c(first as b1_2, third as com.applovin.impl.adview.a_2, fourth as Activity, second as String)
            }
            5 -> {
                com.applovin.impl.f_2.a(
                    first as com.applovin.impl.f_2,
                    third as com.applovin.impl.f_2.b_2,
                    second as String,
                    fourth as String
                )
            }
            6 -> {
                val d = third as Context
                val c1 = first as h2
                val b1 = second as ViewGroup
                // The Context held in third goes in the second position and the ViewGroup from
                // second goes last.
                h2.c(c1, d, fourth as AppLovinFullscreenAdViewObserver, b1)
            }
            7 -> {
                l2_2.r(
                    first as AppLovinAdViewEventListener,
                    second as AppLovinAd,
                    third as AppLovinAdView,
                    fourth as AppLovinAdViewDisplayErrorCode
                )
            }
            8 -> {
                MaxFullscreenAdImpl.j(
                    first as MaxFullscreenAdImpl,
                    second as Activity,
                    third as Context,
                    fourth as com.applovin.impl.mediation.d_2.b_2
                )
            }
            9 -> {
                MaxFullscreenAdImpl.c(
                    first as MaxFullscreenAdImpl,
                    second as String,
                    third as String,
                    fourth as Activity
                )
            }
            10 -> {
                com.applovin.impl.sdk.c_2.b(
                    first as com.applovin.impl.sdk.c_2,
                    second as File,
                    third as com.applovin.impl.sdk.c_2.c_3,
                    fourth as com.applovin.impl.sdk.c_2.a_2
                )
            }
            11 -> {
                val d = third as ImageView
                val e1 = fourth as Uri
                ImageViewUtils.d(first as com.applovin.impl.sdk.j, second as String, d, e1)
            }
            12 -> {
                val d = third as y1_2
                z1.a(first as z1, second as String, d, fourth as JSONObject)
            }
            13 -> {
                // Both first and fourth are cast to Context.
                xr.h(first as Context, second as qr, third as rr, fourth as Context)
            }
            14 -> {
                // second is the link to handle and the two Runnables are passed unchanged.
                LinkHandler.d(first as LinkHandler, second as String, third as Runnable, fourth as Runnable)
            }
            15 -> {
                val d = third as SomaAdRequest
                val e1 = fourth as Consumer<*>
                SmaatoSdkRepository.i(first as SmaatoSdkRepository, second as Consumer<*>, d, e1)
            }
            16 -> {
                val d = third as VungleInitializer
                val e1 = fourth
                // fourth is passed through as a Lazy without being evaluated here.
                VungleInitializer.a(first as Context, second as String, d, e1 as Lazy<*>)
            }
            17 -> {
                val b1 = second as `BaseAdLoader$assetDownloadListener$1`
                `BaseAdLoader$assetDownloadListener$1`.a(first as File, b1, third as DownloadRequest, fourth as BaseAdLoader)
            }
            18 -> {
                `MraidJsLoader$downloadJs$1$2`.b(first as File, second as File, third as AdPayload, fourth as File)
            }
            19 -> {
                `MraidJsLoader$downloadJs$1$2`.a(
                    first as AssetDownloadListener.DownloadError,
                    second as DownloadRequest,
                    third as AdPayload,
                    fourth as File
                )
            }
            20 -> {
                val d = third as JSONObject
                val e1 = fourth as String
                // Argument order matches the kind-20 constructor: second, first, third, fourth.
                A7_2.a(second as String, first as A7_2, d, e1)
            }
            21 -> {
                val d = third as Pc
                val e1 = fourth as L4_2
                Oc.b(first as com.inmobi.media.h_2, second as AdConfig, d, e1)
            }
            22 -> {
                val b1 = second as String
                val e1 = fourth as f6_2
                m6_2.a(first as m6_2, third as Context, b1, e1)
            }
            23 -> {
                val b1 = second as String
                val e1 = fourth as JSONObject
                InMobiSdk.a(first as Context, third as SdkInitializationListener, b1, e1)
            }
            24 -> {
                IronSourceNativeAdAdapter.a(
                    first as IronSourceNativeAdAdapter,
                    third as JSONObject,
                    fourth as NativeAdSmashListener,
                    second as String
                )
            }
            25 -> {
                LevelPlayNativeAd.b(
                    first as LevelPlayNativeAd,
                    second as AdapterNativeAdData,
                    third as AdapterNativeAdViewBinder,
                    fourth as AdInfo
                )
            }
            else -> {
                // Every kind outside 0 to 25, negative values included, is treated as a transport
                // event to schedule.
                val b1 = second as runtime.TransportContext
                val transportName = b1.backendName
                val d = third as transport.ScheduleCallback
                val e1 = fourth as runtime.TransportEvent
                val c1 = first as dispatch.EventScheduler
                c1.javaClass
                val f1: Logger = dispatch.EventScheduler.LOGGER
                try {
                    // The backend is looked up by the context's backend name; with no
                    // registration, e.g. name "x", the callback gets
                    // IllegalArgumentException("Transport backend 'x' is not registered").
                    val f_ = c1.backendRegistry.get(transportName)
                    if (f_ == null) {
                        val s = "Transport backend '" + transportName + "' is not registered"
                        f1.warning(s)
                        d.onSchedule(IllegalArgumentException(s))
                    } else {
                        // The registered backend decorates the event, and the store then runs an
                        // ActionTask holding the scheduler, context and decorated event through
                        // runGuarded.
                        val h_ = (f_ as remote.RemoteBackend).decorate(e1)
                        val e2 = c1.guard
                        val b_ = actions.ActionTask(c1, b1, h_, 13)
                        (e2 as persistence.EventStore).runGuarded(b_)
                        // A null callback argument marks success and is sent only after runGuarded
                        // returns without throwing.
                        d.onSchedule(null)
                    }
                } catch (e2: Exception) {
                    f1.warning("Error scheduling event " + e2.message)
                    // Any exception in lookup, decoration or storing is logged and handed to the
                    // callback in place of success.
                    d.onSchedule(e2)
                }
            }
        }
    }
}
