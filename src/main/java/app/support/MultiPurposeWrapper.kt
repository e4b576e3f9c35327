/*
 * Bundles many unrelated roles into one class: a constructor picks an integer kind and fills two
 * untyped slots, primary and secondary, which each method casts to the types its role needs. Roles
 * include a grouped linked map (put, removeLast, evict, toString), a per-class serializer cache,
 * rollout parsing over active and default config caches, analytics routing, counted lock release,
 * bitmap encoding, ViewPager inset merging, an invalidating property delegate, task cleanup, API
 * callbacks and a crash-report continuation. Only onResponse, onFailure, onComplete and toString
 * branch on kind; the others trust the slot types, so using one on an instance built for another
 * role fails at the cast.
 */
package app.support

import analytics.EventSink
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.viewpager.widget.ViewPager
import apicall.ApiCall
import apicall.ApiCallback
import apicall.ApiResponse
import apicall.CallbackDispatcher
import billing.ProductQuery
import bitmappool.BitmapPoolRef
import bitmappool.PoolEntry
import bitmappool.PoolKey
import bitmaps.PooledBitmapEncoder
import bitmaps.PooledBitmapResource
import callbacks.Invalidator
import callbacks.SerialHandler
import checks.Guard
import collections.CompactMap
import com.facebook.i
import com.facebook.internal.I_2
import com.facebook.login.LoginClient
import com.facebook.login.WebViewLoginMethodHandler
import com.funsol.iap.billing.helper.billingPrefernces.PurchaseDatabase_Impl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.o_2
import com.ironsource.X_2
import com.gardevex.aiphotoenhancer.retrofit.face_swap.model.specific_templates.SpecificTemplatesResponse
import remoteconfigcore.ConfigCache
import remoteconfigcore.ConfigSnapshot
import config.ConfigTaskStep
import crash.CrashController
import dao.PurchaseInsertAdapter
import delegates.PropertyDelegate
import di.ContextHolder
import di.InstanceProvider
import encoding.DataEncoder
import encoding.EncodeOptions
import errors.ErrorCallback
import exceptions.ConfigParseException
import helpers.SharedHelper
import inject.ValueProvider
import insets.InsetsDispatcher
import insets.InsetsListener
import insets.InsetsSnapshot
import kreflect.ClassRef
import kreflect.PropertyRef
import locks.LockEntry
import network.ApiClient
import org.json.JSONException
import pending.TaskTracker
import reflect.ClassLookup
import registry.RegistrySource
import reporting.TaskRegistry
import resources.DrawableResource
import results.ResultCallback
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutDefaults
import rollouts.RolloutsSnapshot
import serializers.CachedSerializer
import serializers.SerializerCache
import storage.ReportFiles
import storage.ReportStore
import transport.backend.BackendConfig
import transport.BackendFactory
import java.io.File
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class MultiPurposeWrapper : PropertyDelegate, SuccessContinuation<Any?, Any?>, ApiCallback<Any?>, SerializerCache, DataEncoder, InsetsListener, I_2, OnCompleteListener<Any?>, ValueProvider {
    /**
     * Set once per instance; onResponse and onFailure test for 6, onComplete for 19 and toString
     * for 11, and every other value takes their fallback branch.
     */
    @JvmField
    val kind:Int;
    /**
     * Meaning depends on the role, such as the list head for the linked map, the factory for the
     * serializer cache, the invalidator for the delegate or a scratch Rect for insets.
     */
    @JvmField
    var primary:Any?;
    /**
     * Companion slot, such as the key-to-entry map, the serializer cache map, the delegated value
     * or the ViewPager; setValue is the only method here that reassigns it.
     */
    @JvmField
    var secondary:Any?;

    /**
     * Stores all three values as given, with no check that the slot types match the kind.
     */
    constructor(kind:Int,primary:Any?,secondary:Any?){
        this.kind=kind;
        this.primary=primary;
        this.secondary=secondary;
    }
    constructor(kind:Int,value:Boolean){
        this.kind=kind;
        primary=null;
        secondary=null;
    }
    /**
     * Same result as the three-argument constructor, with the arguments in a different order.
     */
    constructor(secondary:Any?,flag:Boolean,primary:Any?,kind:Int){
        this.kind=kind;
        this.secondary=secondary;
        this.primary=primary;
    }
    /**
     * Kind 17 starts with an empty HashMap in primary and keeps the source in secondary.
     */
    constructor(source:RegistrySource){
        kind=17;
        primary=HashMap<Any,Any>();
        secondary=source;
    }
    /**
     * Kind 0 keeps the database in primary and an insert adapter built on that same database in
     * secondary.
     */
    constructor(database:PurchaseDatabase_Impl){
        kind = 0;
        primary = database;
        secondary = PurchaseInsertAdapter(database, 8);
    }
    /**
     * Kind 4 backs getValue and setValue: the current value lives in secondary and the invalidator
     * in primary.
     */
    constructor(value:Any?,invalidator:Invalidator){
        kind = 4;
        primary = invalidator;
        secondary = value;
    }
    /**
     * Kinds 11, 12 and 18 get dedicated slot contents; any other kind gets two empty ArrayLists.
     */
    constructor(kind:Int){
        this.kind=kind;
        when(kind){
            11-> {
                // The null-key entry is the list head: put links new entries just before it,
                // removeLast links entries just after it, and evict and toString stop when they
                // reach it again.
                primary = PoolEntry(null);
                secondary = HashMap<Any, Any>();
                return;
            }
            12-> {
                // Used by release: primary maps each key to its LockEntry, and the helper's queue
                // holds freed entries for reuse.
                primary = HashMap<Any, Any>();
                secondary = SharedHelper(8);
                return;
            }
            18-> {
                primary = AtomicReference<Any>();
                secondary= CompactMap(0);
            }
            else -> {
                primary = ArrayList<Any>();
                secondary = ArrayList<Any>();
                return;
            }
        }
    }

    /**
     * Kind 7 backs getOrCreate: primary is the serializer factory and secondary the per-class
     * cache, concurrent because lookups can race.
     */
    constructor(function: Function1<*, *>) {
        kind = 7;
        primary = function;
        secondary = ConcurrentHashMap<Any, Any?>();
    }

    /**
     * Kind 14 backs onApplyWindowInsets; the Rect is reused on every call as scratch space.
     */
    constructor(pager: ViewPager) {
        kind = 14;
        primary = Rect();
        secondary = pager;
    }

    /**
     * Kind 6 backs onResponse and onFailure: primary receives a parsed template response and
     * secondary receives error messages and codes.
     */
    constructor(onSuccess: ResultCallback, onError: ErrorCallback, extra: ResultCallback) {
        kind = 6;
        primary =onSuccess;
        secondary=onError;
    }


    /**
     * Passes the bundle and error to the handler in primary, together with the request kept in
     * secondary.
     */
    override fun a(
        bundle: Bundle?,
        error: i?
    ) {
        (primary as WebViewLoginMethodHandler).n((secondary as LoginClient.Request),bundle,error);

    }

    /**
     * Checks run in order, so secondary equal to "first_party" is rejected first even when a
     * product id is present; otherwise a null primary or null secondary is rejected. On success
     * the query is built from this wrapper itself.
     */
    fun build(): ProductQuery {
        if ("first_party" == secondary){
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        }
        if (primary == null){
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (secondary == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }

        return ProductQuery(this)

    }

    /**
     * Looks up or creates the entry for key, moves it to the front and pops its newest value. On a
     * hit the stored entry is kept and the passed key is handed to offer(). A miss still leaves a
     * new, empty entry linked in.
     */
    fun removeLast(key: PoolKey): Any? {
        var entry = (secondary as HashMap<PoolKey, PoolEntry>)!![key] as PoolEntry?
        if (entry == null) {
            entry = PoolEntry(key)
            (secondary as HashMap<PoolKey, PoolEntry>)!![key] = entry
        } else {
            key.offer()
        }

        // Unlink the entry and move it right after the head.
        entry.prev!!.next = entry.next
        entry.next!!.prev = entry.prev
        // Relinks the entry between the head and the old first entry, so the entry fetched most
        // recently sits at the front and evict, which walks back from head.prev, reaches it last.
        entry.prev = primary as PoolEntry
        entry.next = (primary as PoolEntry).next
        entry.next!!.prev = entry
        entry.prev!!.next = entry

        // Takes from the end of the list: values [a, b, c] return c and leave [a, b]; a null or
        // empty list returns null.
        val list = entry.values
        val last = list?.size ?: 0
        return if (last > 0) list!!.removeAt(last - 1) else null
    }

    /**
     * Caches one serializer per Java class of the key. On a miss the factory in primary runs and
     * its result, null included, is wrapped, so a null answer is cached too.
     */
    override fun getOrCreate(
        key: ClassRef
    ): SerialHandler? {
        val javaClass = ClassLookup.javaClassOf(key)
        var value = (secondary as ConcurrentHashMap<Class<*>, Any>)!![javaClass]
        if (value == null) {
            value = CachedSerializer((primary as Function1<ClassRef, SerialHandler?>)!!.invoke(key))
            // If another thread stored a value first, putIfAbsent returns that value and it
            // replaces the local one, so all callers get the same cached instance even though the
            // factory may run more than once.
            value = (secondary as ConcurrentHashMap<Class<*>, Any>)!!.putIfAbsent(javaClass, value)
                ?: value
        }
        return (value as CachedSerializer).serializer
    }

    /**
     * Builds one assignment per element of the rollout metadata array. A JSONException from any
     * element aborts the whole parse as a ConfigParseException, and the HashSet merges assignments
     * that are equal.
     */
    @Throws(ConfigParseException::class)
    fun parseRollouts(snapshot: ConfigSnapshot): RolloutsSnapshot {
        val rolloutsStateArray =  snapshot.rolloutMetadata;
        val templateVersion =  snapshot.templateVersion;
        val rolloutAssignments = HashSet<Any?>();
        var j:Int=0;
        while (j < rolloutsStateArray.length()) {
            try {
                // Parse JSONObject representing a single rollout from rolloutsStateArray.
                val rolloutObject = rolloutsStateArray.getJSONObject(j);

                // Parse the value at rolloutObject["rolloutId"] to the field rolloutId.
                val rolloutId = rolloutObject.getString("rolloutId");

                // Parse the value at rolloutObject["affectedParameterKeys"] to the field
                // affectedParameterKeys as a JSONArray.
                val affectedParameterKeysArray =  rolloutObject.getJSONArray(
                        "affectedParameterKeys"
                    )

                // Pick the first key in the array.
                if (affectedParameterKeysArray.length() > 1) {
                    // Only logs; parsing continues and the extra keys are dropped.
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." +
                                "Only the first key will be included in RolloutsState. rolloutId: %s," +
                                " affectedParameterKeys: %s",
                            rolloutId,
                            affectedParameterKeysArray
                        )
                    )
                }
                // optString reads index 0 and falls back to "", so an empty key array yields the
                // key "".
                val affectedParameterKey = affectedParameterKeysArray.optString(0, "");

                // Look the key up in the active config first, then fall back to the default config.
                val activeConfig = (primary as ConfigCache).current();
                // Resolves the value in order: the active config, then the default config, then
                // "". For example, a key missing from the active config but set to "blue" in the
                // default gives "blue", and a key missing from both gives "".
                var activeParameterValue: String?
                if (activeConfig != null) {
                    try {
                        // A missing key makes getString throw; the exception is caught here, so
                        // the key counts as absent and does not abort the parse.
                        activeParameterValue = activeConfig.values.getString(affectedParameterKey);
                    } catch (e: JSONException) {
                        activeParameterValue = null;
                    }
                } else {
                    activeParameterValue = null;
                }
                if (activeParameterValue == null) {
                    var defaultParameterValue: String? = null;
                    val defaultConfig = (secondary as ConfigCache).current();
                    if (defaultConfig != null) {
                        try {
                            defaultParameterValue = defaultConfig.values.getString(affectedParameterKey);
                        } catch (e: JSONException) {
                        }
                    }
                    activeParameterValue = defaultParameterValue ?: "";
                }

                RolloutDefaults.marker;
                val builder = RolloutAssignmentBuilder();
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                // getString throws when "variantId" is missing, and the outer catch turns that
                // into a ConfigParseException for the whole snapshot.
                val variantId = rolloutObject.getString("variantId");
                if (variantId == null) {
                    throw NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey");
                }
                builder.parameterKey = affectedParameterKey;
                builder.parameterValue = activeParameterValue;
                builder.templateVersion = templateVersion;
                builder.setFlags = builder.setFlags or 1;
                rolloutAssignments.add(builder.build());
                // The index only advances after a successful add; any failure leaves the loop by
                // throwing.
                j++
            } catch (e3: JSONException) {
                throw ConfigParseException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    e3
                )
            }
        }
        return RolloutsSnapshot(rolloutAssignments)
    }

    /**
     * Delegate read for kind 4: returns whatever setValue last stored in secondary, ignoring both
     * arguments.
     */
    fun getValue(
        thisRef: Any?,
        property: PropertyRef
    ): Any? {
        return secondary;
    }

    /**
     * Drops messages whose extras have no "name". Otherwise params with "_o" equal to "clx" go to
     * the sink in primary and all others go to the helper in secondary. Null extras throw at the
     * !! below.
     */
    fun onAnalyticsMessage(id: Int,extras: Bundle?) {
        var listener: EventSink?=null;
        val message = "Analytics listener received message. ID: $id, Extras: $extras";
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        val name:String? = extras!!.getString("name");
        if(name!=null){
            var params = extras!!.getBundle("params");
            if(params==null){
                // With an empty bundle "_o" reads as null, so the event is sent to secondary.
                params= Bundle();
            }
            val o = params.getString("_o");
            if( "clx" == o)
                {
                    listener = primary as EventSink?
                }else{
                listener = secondary as SharedHelper?
            }
            if(listener!=null){
                listener.onEvent(name, params);
            }
        }
    }

    /**
     * Builds a new BackendFactory on every call from the held context and the config the provider
     * returns.
     */
    override fun get(): Any {
        return BackendFactory((primary as ContextHolder).context as Context,(secondary as InstanceProvider).get() as BackendConfig)
    }

    /**
     * Appends value to the key's list. A new key's entry is linked as the tail, just before the
     * head, and an existing entry stays where it is; equal values are kept as duplicates.
     */
    fun put(key: PoolKey, value: Any?) {
        var entry = (secondary as HashMap<PoolKey, PoolEntry>)!![key] as PoolEntry?
        if (entry == null) {
            entry = PoolEntry(key)
            entry!!.prev = entry

            // Links the new entry between the old tail (head.prev) and the head.
            entry!!.prev = (primary as PoolEntry)!!.prev
            entry!!.next = (primary as PoolEntry)!!

            (primary as PoolEntry)!!.prev = entry
            entry!!.prev!!.next = entry
            (secondary as HashMap<PoolKey, PoolEntry>)!![key] = entry
        } else {
            key.offer()
        }
        // The values list is created lazily on the first put for a key.
        if(entry!!.values==null){
            entry!!.values = ArrayList();
        }
        entry!!.values!!.add(value)

    }


    /**
     * Kind 6 handles the template response directly; every other kind posts the delegate callback
     * in primary to the executor of the dispatcher in secondary.
     */
    override fun onResponse(call: ApiCall<Any?>, response: ApiResponse<Any?>) {


        when(kind)
        {

            6 -> {

                var headers = response.raw();
                // A successful status with a null body reports code "1". A failed status reports
                // its HTTP code, for example 404 gives "API call failed with code 404" with code
                // "404".
                if (headers.isSuccessful) {

                        val reverse =
                            response.body() as SpecificTemplatesResponse?;
                        if (reverse != null) {
                            Log.i("ApiClient", "onResponse: $reverse");
                            (primary as ResultCallback)!!.invoke(reverse)
                        } else {
                            Log.i("ApiClient", "onResponse: response body is null");
                            (secondary as ErrorCallback).invoke(
                                "Response body is null",
                                "1"
                            )
                        }


                }else{
                    Log.i("ApiClient", "getWallpaperTypes: ${headers.code} ${headers.message}")
                    (secondary as ErrorCallback).invoke("API call failed with code ${headers.code}", headers.code.toString())
                }
            }
            else -> {
                (secondary as CallbackDispatcher).executor.execute(
                        X_2(
                            this,
                            primary as ApiCallback<Any?>,
                            response,
                            22
                        )
                    )
            }
        }

    }

    /**
     * Returns 2 for any options, null included.
     */
    override fun getPriority(options: EncodeOptions?): Int {
        return 2;
    }
    /**
     * Drops one thread's interest in the lock for safeKey. At zero the entry is removed and, if
     * the helper's queue holds fewer than 10, kept for reuse. For example, a count of 2 falls to 1
     * and the entry stays, and the next release takes it to 0 and removes it.
     */
    fun release(safeKey: String) {
        var lock: LockEntry

        synchronized(this) {
            val value = (primary as HashMap<String, LockEntry>).get(safeKey)
            // A key with no entry in the map fails here before any count changes.
            Guard.requireNonNull(value, "Argument must not be null")
            lock = value as LockEntry
            if (lock!!.interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock!!.interestedThreads)
            } else {
                lock!!.interestedThreads = lock!!.interestedThreads - 1
                if (lock!!.interestedThreads == 0) {
                    val removed = (primary as HashMap<String, LockEntry>).remove(safeKey) as LockEntry
                    // The entry removed must be the one whose count just reached zero; anything
                    // else throws.
                    if (removed == lock) {
                        var pool = secondary as SharedHelper
                        synchronized(pool.queue as ArrayDeque<*>) {
                            if ((pool.queue as ArrayDeque<LockEntry>).size < 10) {
                                (pool.queue as ArrayDeque<LockEntry>)!!.offer(removed)
                            }
                        }

                    } else {
                        throw IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                    }
                }
            }
        }
        // The unlock runs after the synchronized block ends, so the map's monitor is not held
        // while unlocking.
        lock!!.lock.unlock()
    }

    /**
     * The resource must hold a BitmapDrawable; its bitmap is wrapped together with the pool from
     * primary and passed to the encoder in secondary.
     */
    override fun encode(o: Any?, file: File?, options: EncodeOptions?): Boolean {
        var bitmap: Bitmap = ((o as DrawableResource).get() as BitmapDrawable).bitmap
        var bitmapResource = PooledBitmapResource(primary as BitmapPoolRef, bitmap)
        return (secondary as PooledBitmapEncoder).encode(bitmapResource, file, options)
    }
    /**
     * Walks from the tail toward the head and returns the newest value of the first entry that
     * still has one. Empty entries on the way are unlinked, dropped from the map and their keys
     * offered. Returns null once only the head is left.
     */
    fun evict(): Any? {
        var entry = (primary as PoolEntry)!!.prev
        while (true) {
            if (entry == (primary as PoolEntry)!!) {
                return null
            }
            // Remove the last value in this list.
            val last = entry!!.values?.size ?: 0
            val removed = if (last > 0) entry!!.values.removeAt(last - 1) else null
            if (removed != null) {
                return removed
            }
            // Prune 'entry' from the doubly linked list.
            entry!!.prev!!.next = entry!!.next
            entry!!.next!!.prev = entry!!.prev

            (secondary as HashMap<PoolKey, PoolEntry>)!!.remove(entry!!.key)
            entry!!.key.offer()
            // The pruned entry still points to its old prev, so the walk carries on to the next
            // entry nearer the head.
            entry = entry!!.prev
        }
    }

    /**
     * Assigns only when the new value differs by equals, then calls the invalidator; setting an
     * equal value triggers no invalidation.
     */
    fun setValue(
        o: Any?,
        property: PropertyRef,
        value: Any?
    ) {
        if (secondary != value) {
            secondary = value
            (primary as Invalidator).invoke()
        }
    }

    /**
     * Removes the completion source held in secondary from the owner in primary under the owner's
     * lock, whatever the task's outcome; kind 19 expects a TaskRegistry and every other kind a
     * TaskTracker.
     */
    override fun onComplete(task: Task<Any?>) {
        if(kind==19){
            (primary as TaskRegistry).let {
                synchronized(it.lock) {
                    it.sources.remove(secondary as TaskCompletionSource<*>)
                }
            }
        }else{
            (primary as TaskTracker).let {
                synchronized(it.lock) {
                    it!!.sources.remove(secondary as TaskCompletionSource<*>)
                }
            }


        }

    }

    /**
     * Applies default handling first and returns at once if the insets are consumed. Otherwise
     * each side starts at the parent's inset and is lowered to the smallest inset returned by any
     * page, for example top 48 with pages returning 48 and 0 gives 0.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        var insets = InsetsDispatcher.applyDefault(view, insets)!!;
        if(insets.impl.isConsumed()){
            return insets;
        }
        (primary as Rect).left = insets.leftInset();
        (primary as Rect).top = insets.topInset();
        (primary as Rect).right = insets.rightInset();
        (primary as Rect).bottom = insets.bottomInset();
        // Keep the smallest inset consumed by any child page.
        var v = (secondary as ViewPager)!!;
        var j = v.childCount;
        for( i in 0  until j){
            // Every page receives the same parent insets, because insets is not reassigned inside
            // the loop.
            val applyWindowInsets = InsetsDispatcher.dispatchToChild(v.getChildAt(i), insets)
            (primary as Rect)!!.left = Math.min(
                applyWindowInsets.leftInset(),
                (primary as Rect)!!.left
            )
            (primary as Rect)!!.top = Math.min(
                applyWindowInsets.topInset(),
                (primary as Rect)!!.top
            )
            (primary as Rect)!!.right = Math.min(
                applyWindowInsets.rightInset(),
                (primary as Rect)!!.right
            )
            (primary as Rect)!!.bottom = Math.min(
                applyWindowInsets.bottomInset(),
                (primary as Rect)!!.bottom
            )
        }
        insets = insets.withInsets(
            (primary as Rect)!!.left,
            (primary as Rect)!!.top,
            (primary as Rect)!!.right,
            (primary as Rect)!!.bottom
        )

        return insets;
    }

    override fun toString(): String {


        when (kind) {
            // Lists entries from front to tail as {key:count}; for example, A holding 2 values and
            // B holding 0 gives "GroupedLinkedMap( {A:2}, {B:0} )". An empty map gives
            // "GroupedLinkedMap(  )".
            11 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                var found = false
                var entry = (primary as PoolEntry).next
                while (entry != (primary as PoolEntry)) {

                    found = true
                    builder.append('{')
                    builder.append(entry!!.key)
                    builder.append(':')
                    val last = entry!!.values?.size ?: 0
                    builder.append(last)
                    builder.append("}, ")
                    entry = entry!!.next
                }
                if (found) {
                    // Deletes the trailing ", " after the last entry.
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )")
                return builder.toString()
            }
            else ->
                return super.toString()
        }
    }





    /**
     * Kind 6 passes the throwable's message, or "Unknown error" when it has none, with code "3";
     * every other kind forwards the failure through the dispatcher's executor.
     */
    override fun onFailure(call: ApiCall<Any?>, t: Throwable) {

        when (kind) {

            6 -> {
                Log.i("ApiClient", "onFailure: ", t)
                val client = ApiClient.config
                val message = t.message;
                (secondary as ErrorCallback).invoke(message?:"Unknown error", "3")
            }

            else -> {
                (secondary as CallbackDispatcher).executor.execute(X_2(this, primary as ApiCallback<Any?>, t, 23))
            }
        }
    }

    /**
     * The result must be a Boolean. False deletes cached crash report files and finishes with a
     * completed null task. True completes the collection token and chains the step onto the task
     * in primary.
     */
    override fun then(result: Any?): Task<Any?> {
        var value = result as Boolean;
        val task: Task<Any?>

        var collector = secondary as CrashController

        if (!value) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }

            val filenameFilter = CrashController.reportFilter
            for (file in ReportFiles.toFileList((collector.fileHolder.root as File).listFiles(filenameFilter)) as List<File>) {
                file.delete()
            }
            val files = (collector.sessionReporter.reportStore as ReportStore).files
            ReportStore.deleteFiles(ReportFiles.toFileList((files.reportsDir as File).listFiles()))
            ReportStore.deleteFiles(ReportFiles.toFileList((files.priorityReportsDir as File).listFiles()))
            ReportStore.deleteFiles(ReportFiles.toFileList((files.nativeReportsDir as File).listFiles()))
            // Completes the unsent-reports signal, on the deleting path only.
            collector.unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }

            val arbiter = collector.collectionArbiter
            if (!value) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (arbiter.tokenSource as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = collector.workers.common.executor
            val continuation = ConfigTaskStep(this, 3)
            // The step runs on the common executor only after the task in primary succeeds; a
            // failure passes through to the returned task.
            task = (primary as Task<Any?>).onSuccessTask(executor, continuation)
        }
        return task

    }
}
