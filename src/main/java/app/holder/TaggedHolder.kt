/*
 * Pairs an integer tag with one untyped payload in value, and implements many unrelated callback,
 * factory and cache interfaces on top of that pair. Each constructor fixes the tag and stores the
 * payload that the matching methods expect later. Examples are a byte buffer for cache-key
 * hashing, a list of type pairs for assignability lookups, a main-thread handler, a gesture
 * detector, a view holder and a profile-install receiver. Methods that read value cast it to the
 * type they need. Calling such a method on an instance built for another tag therefore fails with
 * a ClassCastException.
 */
package app.holder

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.profileinstaller.ProfileInstallReceiver

import coil.memory.MemoryCache
import coil.memory.MemoryCache.Key

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.data.DataFetcher
import com.facebook.internal.w_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment

import androidx.core.os.HandlerCompat
import app.find.ViewFinder
import app.dispatch.ComponentHolder
import app.rx.Emitter
import app.rx.EmitterImpl
import app.rx.EmitterFactory
import app.imageload.ImageLoadCallback
import app.imageload.ImageResult
import app.load.AssetLoader
import app.load.DefaultFetcher
import app.load.FetcherFactory
import app.load.LoaderCallback
import app.load.LoaderFactory
import app.load.ModelFetcher
import app.load.ModelLoaderFactory
import app.core.LifecycleCallback
import app.core.MenuPrepareCallback
import app.callback.ActivityCallback
import app.util2.ActionHandler
import app.util2.MenuInfo
import memory.BitmapValue
import app.memory.MemoryCacheStore
import app.memory.MemoryCacheWriter
import gallery.ItemClickListener
import app.touch.LongPressListener
import app.delegate.DelegateBitmap
import app.state.BitmapOwner
import app.store.Store
import app.store.StoreEntry
import app.store.StoreKey
import app.types.TypePair
import app.transport.TransportFactory
import app.transport.EventSerializer
import app.transport.EventPayload
import app.transport.Priority
import app.upload.Uploader
import app.task.SessionCallback
import app.result.Result2
import app.syvefen.EnhanceTabFragment
import app.bulkedit.adapter.ImageProcessingViewHolder
import firebase.sessions.HandleImageUriCoroutine

import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest

open class TaggedHolder : RowInserter, ModelLoaderFactory, LoaderCallback, FetcherFactory, ActionHandler, ActivityCallback, ImageLoadCallback, EmitterFactory, LifecycleCallback, MenuPrepareCallback, MemoryCacheStore, ItemClickListener {

    /**
     * Selects which of the implemented behaviours this instance serves; createLoader branches on
     * it directly for 7 and 8, and the int-only constructor uses it to choose what to allocate.
     */
    @JvmField
    val tag: Int

    /**
     * Payload interpreted according to tag; it is nullable and writable, and stays null when the
     * int-only constructor receives 17.
     */
    @JvmField
    var value: Any? = null

    /**
     * General constructor used by bind with tag 2 and by createCollectionInfo with tag 4; the
     * caller must pair the value with a tag whose methods cast it to a matching type.
     */
    constructor(value: Any?, tag: Int) {
        this.tag = tag
        this.value = value
    }

    constructor(
        routePlanner: RoutePlanner
    ) {
        tag = 5
        value = routePlanner
    }

    constructor(
        action: String,
        extras: Bundle?
    ) {
        // A null extras becomes an empty Bundle, so the URI builder always receives a non-null
        // parameter set.
        tag = 12
        val parameters = extras ?: Bundle()
        // An action that matches the a field of any w_2 value uses the fixed host string formatted
        // here; any other action uses the host from F_2.p(), with the dialog path placed after the
        // result of n_2.d().
        val uri = if (w_2.values().map { it.a }.contains(action)) {
            com.facebook.internal.F_2.a(
                String.format("%s", "fb.gg"),
                "/dialog/$action",
                parameters
            )
        } else {
            com.facebook.internal.F_2.a(
                com.facebook.internal.F_2.p(),
                com.facebook.n_2.d() + "/dialog/" + action,
                parameters
            )
        }
        value = uri
    }

    /**
     * Allocates a payload chosen by tag: 11 gets the 4-byte buffer used by updateDiskCacheKey, 15
     * gets the pair list read by getAssignableTypes, 17 gets nothing, and every other tag gets a
     * handler on the main looper.
     */
    constructor(
        tag: Int
    ) {
        this.tag = tag
        when (tag) {
            11 -> value = ByteBuffer.allocate(4)
            15 -> value = ArrayList<TypePair>()
            17 -> {
            }

            else -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 the compat helper creates an asynchronous handler, whose
                    // messages are not held back by synchronization barriers on the main queue.
                    handler = HandlerCompat.createAsync(mainLooper)
                } else {
                    // Before API 28 the (Looper, Callback, boolean) constructor is only reachable by reflection
                    handler = try {
                        // The trailing true requests asynchronous delivery; if reflection fails,
                        // construction does not fail but falls back to an ordinary synchronous
                        // handler after logging a warning.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        ).newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the Handler constructor itself is unwrapped:
                        // unchecked exceptions and errors are rethrown as they are, and anything
                        // else is wrapped in a RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                value = handler
            }
        }
    }

    constructor(
        transportFactoryProvider: Result2
    ) {
        tag = 1
        value = transportFactoryProvider
    }

    constructor(
        context: Context,
        listener: LongPressListener
    ) {
        tag = 3
        // With a null handler the detector takes the looper of the calling thread, so this
        // constructor has to run on a thread that has a Looper.
        value = GestureDetector(context, listener, null)
    }

    constructor(
        field: Field
    ) {
        tag = 22
        value = field
        // Access checks are disabled once here, so later reflective reads and writes through value
        // also work on private fields.
        field.isAccessible = true
    }

    override fun onRelease(index: Int) {
        // NO-OP
    }

    override fun createEmitter(
        emitter: Emitter
    ): Any {
        // The wrapper is registered as the emitter's cancellable through a ComponentHolder tagged
        // 17, so cancelling the emitter is routed back to this same EmitterImpl.
        val emitterImpl = EmitterImpl(emitter)
        emitter.setCancellable(ComponentHolder(
            emitterImpl,
            17
        ))
        return emitterImpl
    }

    override fun onCleared(result: ImageResult?) {

    }

    override fun onError() {
        // Expects the image-processing view holder in value; on a load failure its main image is
        // replaced with the corrupt-image placeholder.
        val viewHolder = value as ImageProcessingViewHolder
        val processedBitmap = R.drawable.placeholder_corrupt
        viewHolder.mainImage.setImageResource(processedBitmap)
    }

    override fun lookup(
        cache: MemoryCache.Key
    ): BitmapValue? {
        // Always reports a miss, whatever the key.
        return null
    }

    override fun putInCache(
        key: Key,
        bitmap: Bitmap,
        extras: Map<*, *>
    ) {
        // The size comes from ViewFinder.sizeOf and is passed to the writer held in value,
        // together with the key, bitmap and extras.
        val sizeBytes =
            ViewFinder.sizeOf(bitmap)
        (value as MemoryCacheWriter)
            .set(key, bitmap, extras, sizeBytes)
    }

    override fun updateDiskCacheKey(
        keyBytes: ByteArray,
        data: Any?,
        messageDigest: MessageDigest
    ) {
        // Only a non-null Int contributes to the digest; when data is null nothing is added, not
        // even keyBytes.
        val integer = data as Int?
        if (integer != null) {
            messageDigest.update(keyBytes)
            val buffer = value as ByteBuffer
            // Every call on this instance shares the same 4-byte buffer, so rewinding, writing and
            // reading it all happen under its lock. Example: data 7 feeds keyBytes, then the bytes
            // 00 00 00 07 in the buffer's default big-endian order.
            synchronized(buffer) {
                (buffer as Buffer).position(0)
                messageDigest.update(buffer.putInt(integer).array())
            }
        }
    }

    override fun onStart() {

    }

    override fun onMenuItemSelected(
        menu: MenuInfo,
        item: MenuItem
    ): Boolean {
        val listener = (value as BottomNavigationView).e
        return listener != null && !listener.onNavigationItemSelected(item)
    }

    override fun onPrepare(menu: MenuInfo) {

    }

    override fun onEnhanceClick(
        item: EnhanceCreation
    ) {
        Log.d("SavedFolderFragment", "onSingleClick: ")
        // Packs the file path, a feature marker of "1" and the creation key as a string for the
        // destination screen.
        val extra = Bundle().apply {
            putString(
                "filePath",
                item.enhancedImg
            )
            putString("selectedFeature", "1")
            putString(
                "creationId",
                item.collectionKey.toString()
            )
        }

        (value as EnhanceTabFragment).apply {
            // The nav controller is looked up from the fragment stored in value. The move to the
            // preview screen happens only while the current destination is the saved screen;
            // otherwise the click only writes the log line.
            val navController =
                android.support.v4.media.session.a_2.j(
                    this
                )
            val destination =
                navController.currentDestination
            if (destination != null && destination.id == R.id.savedFragment) {
                Log.d("Analytics", "saved_preview_fragment_from_saved")
                // Both analytics events are sent only while the fragment is attached to an
                // activity; that activity is cast to MainActivity, so any other host activity
                // fails the cast.
                val hostActivity = activity
                if (hostActivity != null) {
                    val mainActivity =
                        hostActivity as MainActivity
                    mainActivity.logAnalyticsEvent(
                        "saved_preview_fragment_from_saved",
                        false
                    )
                }

                Log.d("Analytics", "image_opened")
                val currentActivity = activity
                if (currentActivity != null) {
                    val mainActivity1 =
                        currentActivity as MainActivity
                    mainActivity1.logAnalyticsEvent(
                        "image_opened",
                        true
                    )
                }

                // A parent that is not a SavedFragment is tolerated; only the tab-selection log is
                // skipped.
                val savedFragment = parentFragment as? SavedFragment
                savedFragment?.logTabSelection()
                navController.navigate(
                    R.id.syveFenFragment,
                    extra,
                    navOptions
                )
            }
        }
    }

    /**
     * The colorize click, like the GalbeRio and TalneDor clicks below, only writes a debug line
     * and does not navigate.
     */
    override fun onColorizeClick(item: ColorizeCreation) {
        Log.d("SavedFolderFragment", "onSingleClick2: ")
    }

    override fun onGalbeRioClick(item: GalbeRioCreation) {
        Log.d("SavedFolderFragment", "onSingleClick3: ")
    }

    override fun onTalneDorClick(item: TalneDorCreation) {
        Log.d("SavedFolderFragment", "onSingleClick4: ")
    }

    override fun onInstallResult(resultCode: Int, callback: Serializable?) {
        // Maps a result code to its label; 9 and any unknown code produce an empty message.
        val str = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with callback cast to a throwable, so for those
        // codes callback has to be null or a Throwable.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, callback as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }

        val receiver =
            value as ProfileInstallReceiver
        // Whatever the code, it is handed on to the receiver held in value.
        receiver.setResultCode(resultCode)
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun createDataFetcher(
        uri: Uri
    ): DataFetcher<InputStream> {
        // Content URIs are opened through the resolver stored in value; the leading 1 is passed
        // straight to the fetcher.
        return com.bumptech.glide.load.data.m_2(
            1,
            uri,
            value as ContentResolver
        )
    }

    override fun createAssetFetcher(
        manager: AssetManager,
        assetPath: String
    ): DataFetcher<InputStream> {
        return com.bumptech.glide.load.data.j(
            manager,
            assetPath, 1
        )
    }

    /**
     * Value must hold a Type; no constructor here stores one, so it has to come from the general
     * constructor or from a later write to value.
     */
    override fun getType(): Type {
        return value as Type
    }

    /**
     * Returns inType alone when handledType is already assignable to it. Otherwise it walks the
     * registered pairs in order and adds each toClass whose fromClass accepts handledType and that
     * inType accepts, skipping duplicates. Example: Integer with inType CharSequence and a
     * Number-to-String pair gives [String].
     */
    fun getAssignableTypes(
        handledType: Class<*>,
        inType: Class<*>
    ): ArrayList<Class<*>> {
        // The whole lookup runs under this instance's monitor, so any code that adds pairs to the
        // list needs the same lock to avoid changing it during iteration.
        synchronized(this) {
            val result = ArrayList<Class<*>>()
            if (inType.isAssignableFrom(handledType)) {
                result.add(inType)
                return result
            }
            val iterator = (value as ArrayList<TypePair>).iterator()
            while (iterator.hasNext()) {
                val pair =
                    iterator.next()
                if (pair.fromClass.isAssignableFrom(handledType) && inType.isAssignableFrom(pair.toClass) && !result.contains(
                        pair.toClass
                    )
                ) {
                    result.add(pair.toClass)
                }
            }
            return result
        }
    }

    override fun createLoader(
        factory: LoaderFactory
    ): ModelFetcher {
        // Tag 7 expects an AssetManager in value and passes this instance along as the second
        // collaborator. Tag 8 expects Resources and asks factory for a Uri-to-AssetFileDescriptor
        // loader. Every other tag gets a DefaultFetcher around this instance.
        return when (this.tag) {
            7 -> AssetLoader(
                0,
                value as AssetManager, this
            )

            8 -> AssetLoader(
                value as Resources,
                factory.build(
                    Uri::class.java,
                    AssetFileDescriptor::class.java
                )
            )

            else -> DefaultFetcher(this)
        }
    }

    /**
     * Valid only for the tag-5 holder built from a RoutePlanner.
     */
    fun getRoutePlanner(): RoutePlanner {
        return value as RoutePlanner
    }

    fun getCachedBitmap(): DelegateBitmap? {
        val bitmapOwner =
            value as BitmapOwner
        // Activating the owner and looking up its key both happen under the store's lock, so other
        // code holding that lock cannot run between them. A hit is wrapped with 1 after the lock
        // is released; a miss returns null.
        val storeCache = bitmapOwner.store as Store
        val bValue: StoreEntry?
        synchronized(
            storeCache
        ) {
            bitmapOwner.setActive(true)
            val entry =
                bitmapOwner.key as StoreKey
            bValue = storeCache.find(entry.value)
        }
        return if (bValue != null) {
            DelegateBitmap(
                bValue,
                1
            )
        } else {
            null
        }
    }

    fun logSessionEvent(
        sessionEvent: HandleImageUriCoroutine
    ) {
        // The transport factory is resolved from the provider in value on every call rather than
        // at construction.
        val firebaseTransportFactory =
            (value as Result2).get() as TransportFactory
        val encoding = EventSerializer("json")
        val callback =
            SessionCallback(this, 7)

        (firebaseTransportFactory as Uploader).getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            encoding,
            callback
        ).schedule(
            EventPayload(
                sessionEvent,
                Priority.DEFAULT,
                null
            ),
            com.smaato.sdk.core.dnsbasedresource.a_2(
                25
            )
        )
    }

    companion object {
        @JvmStatic
        fun bind(view: View): TaggedHolder {
            // Checks the required children in layout order and advances missingId before each
            // lookup, so the exception names the first child that is absent. Only when all six
            // children are present does it return a tag-2 holder whose value is the
            // processed-image view.
            var missingId = 2131296440
            if ((ViewFinder.findChildViewById(2131296440, view) as MaterialCardView?) != null) {
                missingId = R.id.iv_option_1
                if ((ViewFinder.findChildViewById(R.id.iv_option_1, view) as ImageView?) != null) {
                    missingId = R.id.iv_processed_image
                    val ivProcessedImage =
                        ViewFinder.findChildViewById(R.id.iv_processed_image, view) as ImageFilterView?
                    if (ivProcessedImage != null) {
                        missingId = R.id.iv_set_info
                        if ((ViewFinder.findChildViewById(R.id.iv_set_info, view) as ImageView?) != null) {
                            missingId = R.id.tv_prev_result_name
                            if ((ViewFinder.findChildViewById(R.id.tv_prev_result_name, view) as TextView?) != null) {
                                missingId = R.id.tv_processing_status
                                if ((ViewFinder.findChildViewById(R.id.tv_processing_status, view) as LottieAnimationView?) != null) {
                                    // The root has to be a ConstraintLayout itself; any other root
                                    // type fails this cast with a ClassCastException instead of
                                    // the missing-view exception.
                                    view as ConstraintLayout
                                    return TaggedHolder(ivProcessedImage, 2)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun createCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int
        ): TaggedHolder {
            // Wraps a non-hierarchical accessibility collection description in a tag-4 holder;
            // rowCount, columnCount and selectionMode are passed through unchanged.
            return TaggedHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode
                ),
                4
            )
        }
    }
}
