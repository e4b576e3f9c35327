/*
 * Packs many unrelated callback bodies into one class that implements eleven listener,
 * continuation and factory interfaces. Each instance captures two values, and where an interface
 * method has more than one body, the integer tag picks which one runs. The captured values are
 * cast to the types a body expects only when it is invoked, so a wrong tag or pair shows up as a
 * ClassCastException at call time. The bodies cover a realtime config connection attempt, config
 * fetch status bookkeeping, batched event loading from SQLite, parser result forwarding, bottom
 * navigation, purchase acknowledgement, traced component creation, and consent and review flows.
 * The class itself keeps no state beyond the two captured references.
 */
package app.task

import app.billing.BillingManager
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.util.Log
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import autolog.AppEventsInitializer
import autolog.AppIdTask
import billing.PurchaseResult
import support.BillingErrorNotifier
import com.android.billingclient.api.Purchase
import com.facebook.D_2
import com.funsol.iap.billing.model.ErrorType
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.fi.NonNullConsumerUtils
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder
import com.smaato.sdk.video.vast.model.Extension
import com.smaato.sdk.video.vast.model.Icon
import com.smaato.sdk.video.vast.model.Verification
import com.smaato.sdk.video.vast.model.VideoClicks
import com.smaato.sdk.video.vast.parser.ExtensionParser
import com.smaato.sdk.video.vast.parser.IconParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.VerificationParser
import com.smaato.sdk.video.vast.parser.VideoClicksParser
import components.ComponentSpec
import components.InstanceFactory
import consent.ConsentFormListener
import container.ComponentLookup
import app.crash2.CrashGuard
import deferred.LazyProvider
import deferred.ProviderCallback
import download.FileCallback
import downloadtask.FileRequest
import downloadtask.SlaveTask
import eventbuilder.LoggedEventBuilder
import eventstore.EventMetadata
import eventstore.Report
import eventstore.StoreFunction
import eventstore.StoredEvent
import guard.GuardedSection
import health.DropReason
import app.collections.BillingState
import iaplog.IapLogger
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import lookup.RequestMap
import navigation.HostNavigationController
import navigation.NavigationController
import navigationbar.ItemSelectedListener
import priority.EventPriority
import remoteconfig.ConfigServerException
import remoteconfig.ConfigThrottledException
import remoteconfig.TaggedCompleteListener
import remoteconfigcore.ConfigCache
import app.dispatch.ConfigFetcher
import remoteconfigcore.ConfigMetadataStore
import remoteconfigcore.ConfigSnapshot
import remoteconfigcore.RealtimeConnection
import transport.LoggedEvent
import transport.TransportTarget
import versions.LibraryVersionInfo
import versions.VersionReader

/**
 * Holds two captured values; [tag] selects which callback body runs.
 */
@Suppress("UNCHECKED_CAST")
class TaggedDelegate(
    val tag: Int, val primaryDelegate: Any?, val secondaryDelegate: Any?
    ) : GuardedSection, OnCompleteListener<Any>, StoreFunction, SuccessContinuation<Any, Any>, Continuation<Any, Any>,
    NonNullConsumer<Any>, ProviderCallback, InstanceFactory, FileCallback, ItemSelectedListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /**
     * Runs after the connection task captured in secondaryDelegate finishes; the incoming task
     * argument is never read. On HTTP 200 the retry budget is reset to 8, realtime backoff is
     * cleared, and the open connection is handed to startAutoFetch and listened on. The finally
     * block always closes the connection, clears inProgress, and then either propagates an error
     * or retries. The method always returns a completed task with a null result.
     */
    private fun handleRealtimeConnection(task: Task<Any>): Task<Void?> {
        val connectionHandler = primaryDelegate as RealtimeConnection
        val connectionTask = secondaryDelegate as Task<*>
        var responseCode: Int? = null
        var connection: HttpURLConnection? = null
        try {
            // A failed connection task is rethrown as an IOException so it takes the same
            // log-and-retry path as a failed read.
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            // This is set under the handler's lock, and finally clears it under the same lock, so
            // the flag is true only while the response is being read.
            synchronized(connectionHandler) {
                connectionHandler.inProgress = true
            }
            connection = connectionTask.result as HttpURLConnection
            val code = connection.responseCode
            responseCode = code
            if (code == 200) {
                synchronized(connectionHandler) {
                    connectionHandler.retriesRemaining = 8
                }
                connectionHandler.metadataStore.setRealtimeBackoff(0, ConfigMetadataStore.NO_BACKOFF_TIME)
                connectionHandler.startAutoFetch(connection).listen()
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception still runs finally and then
            // propagates out of then.
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
        } finally {
            RealtimeConnection.closeConnection(connection)
            synchronized(connectionHandler) {
                connectionHandler.inProgress = false
            }
            // Without a status code the connection counts as retryable.
            val retryable = responseCode == null || RealtimeConnection.isStatusCodeRetryable(responseCode)
            // A retryable or missing status is recorded as a failed attempt at the clock's current
            // time, before the else branch below retries.
            if (retryable) {
                connectionHandler.recordFailedConnection(Date(connectionHandler.clock.currentTimeMillis()))
            }
            // Every path that does not propagate an error ends in retryConnection, including a 200
            // response once its stream has ended. For example, a 403 that isStatusCodeRetryable
            // rejects is propagated as a ConfigServerException instead of being retried.
            if (!retryable && responseCode != 200) {
                val message = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode
                )
                // Only a 403 reads the server's error stream for the message; other non-retryable
                // codes use the formatted message with the code filled in.
                val errorMessage = if (responseCode == 403)
                    RealtimeConnection.parseForbiddenErrorMessage(connection!!.errorStream) else message
                connectionHandler.propagateErrors(ConfigServerException(responseCode!!, errorMessage, 0))
            } else {
                connectionHandler.retryConnection()
            }
        }
        return Tasks.forResult<Void?>(null)
    }

    /**
     * Stores the request and the file on the SlaveTask before running its onReady hook, so the
     * hook sees both set. With no hook registered, the values are only stored.
     */
    override fun onFileReady(p0: File) {
        val slave = primaryDelegate as SlaveTask
        slave.request = secondaryDelegate as FileRequest
        slave.file = p0
        val onReady = slave.onReady
        if (onReady != null) {
            onReady.run()
        }
    }

    /**
     * Forwards the consumed value and both captured values to a static helper chosen by tag. Tags
     * 8, 9, 11, 12 and 13 each have their own helper, and any other tag goes to the
     * VideoClicksParser helper.
     */
    override fun accept(p0: Any) {
        when (tag) {
            8 -> NonNullConsumerUtils.a(
                primaryDelegate as NonNullConsumer<Any>,
                secondaryDelegate as NonNullConsumer<Any>,
                p0)
            9 -> {
                // Tag 9 expects a VastResult, so any other value type fails this cast.
                val vastResult = p0 as VastResult
                VastTreeBuilder.a(
                    primaryDelegate as HashSet<Any?>,
                    secondaryDelegate as NonNullConsumer<Any?>,
                    vastResult)
            }
            11->ExtensionParser.c(primaryDelegate as Extension.Builder?,secondaryDelegate as MutableList<ParseResult<Extension.Builder?>?>,p0 as ParseResult<Extension?>)
            12->IconParser.f(primaryDelegate as Icon.Builder?,secondaryDelegate as MutableList<ParseResult<Icon.Builder?>?>,p0 as ParseResult<Icon?>)
            13-> VerificationParser.f(primaryDelegate as Verification.Builder?,secondaryDelegate as MutableList<ParseResult<Verification.Builder?>?>,p0 as ParseResult<Verification?>)
            else -> {
                VideoClicksParser.b(
                    primaryDelegate as VideoClicks.Builder,
                    secondaryDelegate as MutableList<ParseResult<VideoClicks.Builder>?>,
                    p0 as ParseResult<VideoClicks>)
            }
        }
    }

    /**
     * Loads up to loadBatchSize events for the captured target in one database pass. It takes the
     * target's own priority first, then tops up from each other priority in EventPriority order
     * until the batch is full. Example: with a batch size of 200 and 150 events found at the
     * target priority, at most 50 more are asked from the next priority. The loop stops as soon as
     * remaining reaches 0.
     */
    override fun apply(p0: Any): Any {
        val db = p0 as SQLiteDatabase
        val mainReport = primaryDelegate as Report
        val mainReportName = secondaryDelegate as TransportTarget
        val result: MutableList<StoredEvent> =
            mainReport.loadEvents(db, mainReportName, mainReport.config.loadBatchSize)

        // Fill the rest of the batch with events of the other priorities.
        for (report_type in EventPriority.values()) {
            // The target's own priority was already loaded above, so it is skipped here.
            if (report_type == mainReportName.priority) {
                continue
            }

            val remaining = mainReport.config.loadBatchSize - result.size
            if (remaining <= 0) {
                break
            }

            val type_result =
                mainReport.loadEvents(db, mainReportName.withPriority(report_type), remaining)
            result.addAll(type_result)
        }

        // Load the event metadata for the loaded events.
        val event_metadata: MutableMap<Long, MutableSet<EventMetadata>> = HashMap()
        // Builds a literal id list from the loaded events in batch order; for example, ids 4, 7
        // and 9 give event_id IN (4,7,9).
        var event_data_where_builder = StringBuilder("event_id IN (")
        for (i in result.indices) {
            val event: StoredEvent = result[i]
            event_data_where_builder.append(event.id)
            if (i < result.size - 1) event_data_where_builder.append(',')
        }
        event_data_where_builder.append(')')

        val event_data_db_where = event_data_where_builder.toString()
        val event_data_cursor = db.query(
        "event_metadata",
        arrayOf("event_id", "name", "value"),
        event_data_db_where,
        null,
        null,
        null,
        null)

        try
        {
            // Each row becomes one name/value pair. Rows for the same event id share one set,
            // which is created on the first row seen for that id.
            while (event_data_cursor.moveToNext())
            {
                val event_id = event_data_cursor.getLong(0)
                var event_data = event_metadata[event_id]
                if (event_data == null)
                {
                    event_data = HashSet()
                    event_metadata[event_id] = event_data
                }
                val k = event_data_cursor.getString(1)
                val v = event_data_cursor.getString(2)
                event_data.add(EventMetadata(k, v))
            }
        }finally
        {
            // Closing in finally releases the cursor even if reading a row throws.
            event_data_cursor.close()
        }

        // Add the metadata to the loaded events.
        var iter = result.listIterator()
        while (iter.hasNext())
        {
            val event: StoredEvent = iter.next()
            if (!event_metadata.containsKey(event.id))
            {
                continue
            }

            // The stored event is rebuilt with every collected pair added, then wrapped again with
            // its original id and context.
            val builder: LoggedEventBuilder = event.event.toBuilder()
            val id = event.id
            event_metadata[id]?.forEach {
                builder.addMetadata( it.key, it.value )
            }
            val new_meta_data: LoggedEvent = builder.build()

            //replace the event with one that carries its metadata
            iter.set(StoredEvent(id, event.context, new_meta_data))
        }
        return result
    }

    /**
     * Fans one provider out to two callbacks, calling the primary first.
     */
    override fun onAvailable(p0: LazyProvider) {
        (primaryDelegate as ProviderCallback).onAvailable(p0)
        (secondaryDelegate as ProviderCallback).onAvailable(p0)
    }

    /**
     * Navigates only when the chosen item is not already the current destination, so reselecting
     * an item neither navigates nor logs again. It returns true for the three known ids even when
     * nothing changed, and false for any other id. The home item logs no event.
     */
    override fun onNavDestinationSelected(item: MenuItem): Boolean {
        val logTag = MainActivity.logTag
        val navController: NavigationController = primaryDelegate as HostNavigationController
        val activity = secondaryDelegate as MainActivity
        // Handle item selection
        when (item.itemId) {
            R.id.nav_home ->
                if (navController.currentDestination?.id != R.id.nav_home) {
                    navController.navigate(R.id.nav_home, null,null)
                }
            R.id.nav_saved_images -> {
                if (navController.currentDestination?.id != R.id.nav_saved_images) {
                    activity.logEvent("saved_images_tile_home", true)
                    navController.navigate(R.id.nav_saved_images, null,null)
                }

            }
            R.id.nav_settings -> {
                if (navController.currentDestination?.id != R.id.nav_settings) {
                    activity.logEvent("settings_open", true)
                    navController.navigate(R.id.nav_settings, null,null)
                }
            }
            else -> {
                return false
            }

        }
        return true
    }

    /**
     * Handles the result of acknowledging the captured purchase, where responseCode 0 counts as
     * success. On success the purchase is appended to the in-app or subscription list chosen by
     * the captured product type string. Any other code is logged with its debug message.
     */
    fun onPurchaseAcknowledged(billingResult: PurchaseResult) {
        val productType = primaryDelegate as String
        val data = secondaryDelegate as Purchase
        if (billingResult.responseCode == 0) {
            IapLogger.log("$productType item acknowledged")
            // The lists are changed in place through the state values' current contents rather
            // than replaced with new lists.
            when(productType) {
                "inapp" -> (BillingState.inAppPurchases.value as MutableList<Purchase>).add(data)
                "subs" -> (BillingState.subscriptionPurchases.value as MutableList<Purchase>).add(data)
                else -> IapLogger.log("Unknown product type while acknowledging purchase")
            }

            // statusListener is only checked for presence and then logged; it is never called
            // here.
            if (BillingState.statusListener != null) {
                Log.i("billing", "onPurchasesUpdated: called when user latest premium status fetched ")
            }
            // billingCallback is cast to ActivityContextHolder, and when it is null no premium
            // state is written or published.
            val eventHandler = BillingState.billingCallback as app.support.ActivityContextHolder?
            if (eventHandler != null) {
                // The holder's activity is cast to MainActivity and used only as the Context that
                // opens the app_data preferences.
                val context: Context = eventHandler.activity as MainActivity
                val preferences =
                    context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                val editor = preferences.edit()

                // The premium flag is persisted and also published to BillingManager, but only while
                // an event handler with an activity is registered.
                editor.putBoolean("premium_user", true).apply()
                editor.apply()
                BillingManager.isPremium = true
                BillingManager.premiumState.update(true)

            }

        } else {
            IapLogger.log("Acknowledge error: ${billingResult.debugMessage} (code: ${billingResult.responseCode})")
            // An ACKNOWLEDGE_ERROR is sent only while a billingCallback is set; otherwise the
            // failure is just logged.
            if(BillingState.billingCallback != null) {
                BillingErrorNotifier.notifyError(ErrorType.ACKNOWLEDGE_ERROR)
            }
        }
    }

    /**
     * Tag 15 runs the spec's factory inside a trace section named by the captured string. Any
     * other tag builds a LibraryVersionInfo from the captured name and the version the reader gets
     * from the Context found in the lookup.
     */
    override fun create(p0: ComponentLookup): Any? {
        when(tag){
            15->{
                val section=primaryDelegate as String
                val task = secondaryDelegate as ComponentSpec
                try
                {
                    // The try/finally keeps begin and end paired, so the section is ended even if
                    // the factory throws.
                    Trace.beginSection(section)
                    return task.factory.create(p0)
                }
                finally
                {
                    Trace.endSection()
                }
            }
            else->{
                val context  = p0.get(Context::class.java) as Context
                val version = (secondaryDelegate as VersionReader).read(context)
                return LibraryVersionInfo(primaryDelegate as String,version)
            }
        }
    }

    /**
     * Tag 0 deletes the captured ids from the events table. Any other tag records each captured
     * map entry as a count of dropped events with reason INVALID_PAYLOD, keyed by the entry's
     * string. Both branches return null.
     */
    override fun execute(): Any? {
        when (tag) {
            0 -> {
                val repository =(primaryDelegate as EventUploader).eventStore as Report
                val expired_app_log_ids =(secondaryDelegate as Iterable<*>)
                // An empty id collection skips the statement entirely, so no DELETE is compiled.
                if (expired_app_log_ids.iterator().hasNext())
                {
                    val sql = "DELETE FROM events WHERE _id in " + Report.toIdList(expired_app_log_ids)

                    repository.database().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = primaryDelegate as EventUploader
                for ((key, value) in secondaryDelegate as HashMap<String, Int>) {
                    (uploader.healthStore as Report).recordDroppedEvent(value.toLong(), DropReason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * Each stage is guarded by CrashGuard: a class that has already reported a crash is skipped,
     * and a new Throwable is reported against that stage's class instead of escaping. App events
     * start only when the captured settings object's g flag is true and D_2.g.a() returns true.
     */
    fun initFacebookSdk() {
        val applicationId = secondaryDelegate as String
        if (CrashGuard.isReported(AppEventsInitializer::class.java)) {
            return
        }
        // A null settings object counts the same as a false flag, so nothing is initialised.
        val appSettings = primaryDelegate as com.facebook.internal.s_2?
        try {
            val autoLogAppEventsEnabled = appSettings != null && appSettings.g
            val sdk = com.facebook.n_2.a
            val userSettings = D_2.a
            val userAutoLogEnabled = if (!CrashGuard.isReported(D_2::class.java)) {
                try {
                    D_2.a.e()
                    D_2.g.a()
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(D_2::class.java, e)
                    false
                }
            } else {
                false
            }
            if (autoLogAppEventsEnabled && userAutoLogEnabled) {
                val initializer = AppEventsInitializer.instance
                if (CrashGuard.isReported(initializer)) {
                    return
                }
                try {
                    // The initialized flag is set before the AppIdTask is submitted, so later
                    // calls return early here.
                    if (AppEventsInitializer.initialized) {
                        return
                    }
                    AppEventsInitializer.initialized = true
                    com.facebook.n_2.c().execute(AppIdTask(applicationId, 0))
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(initializer, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(AppEventsInitializer::class.java, e)
        }
    }

    /**
     * With tag 2, a successful task passes the activity and its ReviewInfo to the captured
     * object's a method. A TaggedCompleteListener with tag 2 is then attached to the returned
     * task, and an unsuccessful task does nothing. Any other tag hands the captured Intent to the
     * primary object's a method, whatever the task's outcome.
     */
    override fun onComplete(task: Task<Any>) {
        when(tag) {
            2->{
                val manager = primaryDelegate as com.google.android.play.core.review.b_2
                val activity = secondaryDelegate as FragmentActivity
                if (task.isSuccessful) {
                    val flow = manager.a(activity, task.result as ReviewInfo)
                    flow.addOnCompleteListener(TaggedCompleteListener(2))
                }
            }
            else->{
                (primaryDelegate as com.google.firebase.messaging.g_2).a(secondaryDelegate as Intent)
            }
        }
    }

    /**
     * Once the consent info update succeeds, asks UMP to load and show the form if one is
     * required, with the captured listener wrapped in a ConsentFormListener.
     */
    override fun onConsentInfoUpdateSuccess() {
        val activity = primaryDelegate as FragmentActivity
        val consentListener = secondaryDelegate as com.smaato.sdk.video.ad.d_2
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity, ConsentFormListener(consentListener)
        )
    }

    /**
     * Ignores its input. Under the cache's lock it stores a completed task holding the captured
     * snapshot, so later readers of cachedTask get it without waiting, and it returns another
     * completed task with the same snapshot.
     */
    override fun then(p0: Any?): Task<Any> {
        val cache = primaryDelegate as ConfigCache
        val snapshot = secondaryDelegate as ConfigSnapshot
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(snapshot)
        }
        return Tasks.forResult<Any>(snapshot)
    }

    /**
     * Tag 5 records the outcome of a fetch, tag 6 starts a backend fetch with the captured
     * headers, tag 7 handles a realtime connection, and any other tag clears a pending request
     * key.
     */
    override fun then(task: Task<Any>): Any {
        when (tag) {
            5 -> {
                val configFetchHandler = primaryDelegate as ConfigFetcher
                val fetchWallTime = secondaryDelegate as Date
                if (task.isSuccessful) {
                    val metadataStore = configFetchHandler.metadataStore
                    // Success writes status -1 together with the captured fetch time as one edit
                    // under the store's lock.
                    synchronized(metadataStore.lock) {
                        metadataStore.preferences.edit().putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchWallTime.time).apply()
                    }
                } else {
                    // Throttling is stored as 2 and other failures as 1. A failed task with no
                    // exception leaves the status untouched, and failures never change the last
                    // fetch time.
                    val fetchException = task.exception
                    if (fetchException != null) {
                        if (fetchException is ConfigThrottledException) {
                            val metadataStore = configFetchHandler.metadataStore
                            synchronized(metadataStore.lock) {
                                metadataStore.preferences.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadataStore = configFetchHandler.metadataStore
                            synchronized(metadataStore.lock) {
                                metadataStore.preferences.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }

                // Returns the original task unchanged, so steps chained after this one still see
                // the fetch outcome.
                return task
            }
            6 -> {
                val customHeaders = secondaryDelegate as HashMap<String, String>
                val configFetchHandler = primaryDelegate as ConfigFetcher
                // The backend fetch gets a value of 0L and the captured header map along with the
                // incoming task.
                return configFetchHandler.fetchFromBackend(task, 0L, customHeaders)
            }
            7 -> {
                return handleRealtimeConnection(task)
            }
            else -> {
                val deduplicator = primaryDelegate as com.google.firebase.messaging.h_2
                val key = secondaryDelegate as String
                // Removes the key under the captured object's lock and returns the original task,
                // so the entry is cleared whether the task succeeded or failed.
                synchronized(deduplicator) {
                    (deduplicator.b as RequestMap).remove(key)
                    return task
                }
            }
        }
    }

}
