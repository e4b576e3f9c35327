/*
 * Adapts one untyped delegate object to many unrelated callback and factory roles. Each method
 * casts `delegate` to the type it needs, so only the methods that match the delegate a caller
 * supplied will work; any other call throws ClassCastException. The secondary constructors choose
 * that delegate from a context and kind, or from a kind alone. The cache helpers work as a chain:
 * `writeStreamToCache` names its file with `buildCacheFileName` and places it in the directory
 * that `getNetworkCacheDir` makes sure exists. `onResponse` and `onFailure` finish a suspended
 * coroutine, and `buildTraceProto` recurses through subtraces by wrapping each one in a new
 * instance.
 */
package app.delegate

import apicall.ApiCall
import apicall.ApiCallback
import apicall.ApiResponse
import retrofit2.Invocation
import app.bitmap.AppContextHolder
import app.core.MultiDelegate
import transport.backend.UptimeClock
import app.touch.DragState
import app.touch.LongPressListener
import app.touch.DragTouchListener
import app.watermark.WatermarkRepository
import kotlinx.coroutines.CancellableContinuation
import app.holder.TaggedHolder
import retrofit2.HttpException
import inject.ValueProvider
import loader.DataLoader
import loader.LoaderFactory
import loader.LoaderRegistry
import menu.MenuEntry
import menu.MenuModel
import menu.NestedMenuPopup
import kotlin.KotlinNullPointerException
import parser.HeaderParser
import perf.proto.TraceProto
import popup.MenuHoverListener
import result.ResultCallback
import runnables.WriteBitmapCoroutine
import source.DelegatingInterface
import strings.HexUtil
import transport.backend.BackendConfig
import urlloader.UrlDataLoader

import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

import kotlin.Result
import kotlin.jvm.internal.Ref

/**
 * One object serves every listed interface, but each override only works for the matching kind of
 * delegate.
 */
class DelegatingWrapper(
    var delegate: Any?
) : ResultCallback,
    DelegatingInterface,
    LoaderFactory,
    ApiCallback<Any>,
    MenuHoverListener,
    org.chromium.net.c_2,
    ValueProvider
{
    constructor() : this(null)

    // Kind 8 wraps the context for the cache and `get` methods; any other kind stores the app's
    // manifest metadata Bundle for `readSessionsEnabled`.
    constructor(context: Context, kind: Int) : this(null) {
        when (kind) {
            8 -> delegate = AppContextHolder(context)
            else -> {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 128)
                // `metaData` can be null, so the empty Bundle lets `readSessionsEnabled` return
                // null instead of failing the cast.
                delegate = applicationInfo.metaData ?: Bundle.EMPTY
            }
        }
    }

    // Kind 13 makes the empty deque that `release` uses as a parser pool; any other kind makes a
    // MultiDelegate for `createAdapter`.
    constructor(kind: Int) : this(null) {
        when (kind) {
            13 -> {
                // reads HexUtil's static table before creating the pool
                val hexChars = HexUtil.hexChars
                delegate = ArrayDeque<Any>(0)
            }
            else -> delegate = MultiDelegate()
        }
    }

    // Takes the billing response code from the result intent, passes it with the extras to the
    // activity's receiver if there is one, and logs unless the result code is -1 with response 0.
    // The activity is finished on every path.
    override fun handleActivityResult(o: Any?) {
        val activityResult = o as ActivityResult
        val proxyBillingActivityV2 = delegate as ProxyBillingActivityV2
        val data = activityResult.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val resultreceiver = proxyBillingActivityV2.d
        if (resultreceiver != null) {
            resultreceiver.send(responseCode, data?.extras)
        }
        val resultCode = activityResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode)
        }
        proxyBillingActivityV2.finish()
    }

    // Hands ownership of the descriptor to the returned channel, because AutoCloseInputStream
    // closes the descriptor when the stream closes.
    @Throws(IOException::class)
    override fun b(): FileChannel {
        val fd = (delegate as ParcelFileDescriptor)
        // A size of -1 means the descriptor is not a regular file, so it is closed here before
        // throwing; otherwise nothing would close it.
        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $fd")
        }
        val stream = ParcelFileDescriptor.AutoCloseInputStream(fd)
        return stream.channel
    }

    // Copies the trace's values, counters and attributes into a new proto, then adds each subtrace
    // by building it recursively through a temporary wrapper.
    fun buildTraceProto(): TraceProto {
        val x = TraceProto.newBuilder()
        x.setName((delegate as Trace).d)
        x.setStartTime((delegate as Trace).k.a)
        x.setDuration((delegate as Trace).k.b((delegate as Trace).l_3))
        val counters = (delegate as Trace).e.values
        for (counter in counters) {
            x.putCounter(counter.b.get(), counter.a)
        }
        val traces = (delegate as Trace).h
        if (!traces.isEmpty()) {
            for (subtrace in traces) {
                val temp = DelegatingWrapper(subtrace)
                x.addSubtrace(temp.buildTraceProto())
            }
        }

        x.putAllAttributes((delegate as Trace).attributes)

        val trace = delegate as Trace
        val perfSessions: List<PerfSession>

        // The session list is locked while it is copied so other threads cannot change it during
        // the loop; null entries are dropped and the copy is read-only.
        synchronized(trace.g)
        {
            val filteredList = ArrayList<PerfSession>()
            for ( entry in trace.g) {
                if (entry != null) {
                    filteredList.add(entry)
                }
            }
            perfSessions = Collections.unmodifiableList(filteredList)
        }
        val sessionProtos = PerfSession.b(perfSessions)
        // A null array means no sessions are added to the proto.
        if (sessionProtos != null) {
            x.addAllSessions(Arrays.asList(*sessionProtos))
        }

        return x.build() as TraceProto

    }


    // The FloatRef boxes and the DragState are shared mutable state: the touch listener changes
    // them on each event, and the long-press listener reads the same DragState.
    fun makeDraggable() {
        val mainview = (delegate as View)
        val dX = Ref.FloatRef()
        dX.element = 0f
        val dY = Ref.FloatRef()
        dY.element = 0f
        val startMarginLeft = Ref.FloatRef()
        startMarginLeft.element = 0f
        val startMarginTop = Ref.FloatRef()
        startMarginTop.element = 0f
        // The start margins are read only once, here; if the layout params are not
        // MarginLayoutParams, all four are 0.
        val initialMarginLeft = (mainview.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart?.toFloat() ?: 0f
        val initialMarginTop = (mainview.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f
        val initialMarginRight = (mainview.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd?.toFloat() ?: 0f
        val initialMarginBottom = (mainview.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin?.toFloat() ?: 0f

        val deleteStatus = DragState()
        deleteStatus.moved = false
        deleteStatus.longPressed = false
        val touchListener = LongPressListener(mainview, deleteStatus)
        val longPressListener = TaggedHolder(mainview.context, touchListener)
        mainview.setOnTouchListener(
            DragTouchListener(
                mainview,
                initialMarginRight,
                initialMarginBottom,
                longPressListener,
                deleteStatus,
                dY,
                startMarginTop,
                dX,
                startMarginLeft,
                initialMarginLeft,
                initialMarginTop
            )
        )
    }


    // Returns null when the key is absent, so callers can tell "not set" apart from false.
    fun readSessionsEnabled(): Boolean? {
        var value: Boolean? = null
        if ((delegate as Bundle).containsKey("firebase_sessions_enabled")) {
            value = (delegate as BaseBundle).getBoolean("firebase_sessions_enabled")
        }
        return value
    }

    // If a plain file sits at the cache path, it is deleted so that `mkdirs` can create the
    // directory there; the result of `mkdirs` is not checked.
    fun getNetworkCacheDir(): File {
        val source = (delegate as AppContextHolder)
        val cacheDir = File(source.context.cacheDir, "lottie_network_cache");
        if (cacheDir.isFile) {
            cacheDir.delete()
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        return cacheDir
    }

    // Builds a new BackendConfig on each call; no instance is cached.
    override fun get(): Any {
        val config = (delegate as AppContextHolder)
        val context = (config.context as Context)
        val repo = WatermarkRepository();
        val localDatasource = UptimeClock()

        return BackendConfig(context, repo, localDatasource);
    }

    // Clears the parser's data and result so a pooled parser keeps nothing from its last use; the
    // lock guards the shared deque.
    @Synchronized
    fun release(decoder: HeaderParser) {
        decoder.data = null
        decoder.result = null
        val pool =  (delegate as ArrayDeque<HeaderParser>)
        pool.offer(decoder)
    }

    // Three outcomes: a success with a body resumes with that body; a success with a null body
    // fails with a message naming the Retrofit interface method; a failed status fails with
    // HttpException.
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        val isOk = response.isSuccessful
        val continuation = (delegate as CancellableContinuation<Any?>)
        if (isOk) {
            val body = response.body()
            if (body == null) {
                val request = call.request()
                val tagType = Invocation::class
                // !! throws if the request carries no Invocation tag.
                val invocation = tagType.java.cast(request.tag(tagType.java))!!
                val method = invocation.method()
                val error = KotlinNullPointerException(
                    "Response from " + method.declaringClass.name + '.' +
                            method.name +
                            " was null but response body type was declared as non-null"
                )
                continuation.resumeWith(Result.failure(error))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }

    @Throws(IOException::class)
    fun writeStreamToCache(key: String, inputStream: InputStream, extension: CacheFileType): File {
        val fileName = buildCacheFileName(key, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        var bytesRead = 0
        val buffer = ByteArray(1024);
        // Both streams are closed even if a read or write throws; the output is closed before the
        // input.
        try {
            val output =  FileOutputStream(file);

            try {
                // `read` returns -1 at end of stream, and only the bytes filled in each pass are
                // written.
                while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }

        return file;
    }

    // Removes only the callbacks posted with this token as their tag, which are the ones
    // `scheduleNext` posts.
    override fun cancelCallbacks(token: MenuModel, behaviour: MenuEntry) {
        (delegate as NestedMenuPopup).handler.removeCallbacksAndMessages(token)
    }

    // First drops every pending callback on the handler, then finds the shown menu matching the
    // token. If the token is not shown, nothing is scheduled. For shown menus [A, B, C] and token
    // B, the index is 1 and `next` is C; for token C, `next` is null.
    override fun scheduleNext(token: MenuModel, behaviour: MenuEntry) {
        val queue = (delegate as NestedMenuPopup)
        queue.handler.removeCallbacksAndMessages(null)
        val currentIndex = queue.shownMenus.indexOfFirst { it.menu === token }
        if (currentIndex == -1) return

        val next = queue.shownMenus.getOrNull(currentIndex + 1)
        val task = WriteBitmapCoroutine(1, this, next, behaviour, token)
        // The task runs 200 ms from now and is tagged with the token, so `cancelCallbacks` can
        // remove it.
        queue.handler.postAtTime(task, token, SystemClock.uptimeMillis() + 200)
    }


    // The registry is not used; the loader is built from the MultiDelegate alone.
    fun createAdapter(registry: LoaderRegistry): DataLoader {
         return UrlDataLoader(delegate as MultiDelegate);
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        (delegate as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun build(factory: LoaderRegistry): DataLoader = createAdapter(factory)

    companion object {
        @JvmStatic
        fun buildCacheFileName(key: String, extension: CacheFileType, temporary: Boolean): String {
            var fileName = key.replace("\\W+".toRegex(), "")
            fileName = "lottie_cache_$fileName"
            return fileName + if (temporary) ".temp${extension.suffix}" else extension.suffix
        }
    }
}
