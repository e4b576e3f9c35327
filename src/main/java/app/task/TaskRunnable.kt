package app.task

import analytics.Logger2
import analytics.ViewFinder
import com.facebook.AccessToken
import com.facebook.internal.F_2
import app.crash2.CrashGuard
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that picks one of several small tasks by [kind] and runs it
 * with [target] and [payload] as its arguments.
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    /**
     * Dispatches on kind and casts target and payload to the types that branch expects, so a
     * TaskRunnable built with mismatched arguments fails with ClassCastException when run, not
     * when constructed. Every branch runs on whatever thread executes this Runnable.
     */
    override fun run() {
        when (kind) {
            0 -> {
                com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService.a
                // Passing false to jobFinished tells the job scheduler the job needs no
                // reschedule.
                val service = target as com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
                val params = payload as android.app.job.JobParameters
                service.jobFinished(params, false)
            }
            1 -> {
                val initializer = target as androidx.profileinstaller.ProfileInstallerInitializer
                val context = payload as android.content.Context
                // On API 28 and above an async handler on the main looper is used; older releases
                // fall back to a plain main-looper Handler.
                val handler = if (android.os.Build.VERSION.SDK_INT >= 28) {
                    androidx.core.os.HandlerCompat.createAsync(android.os.Looper.getMainLooper())
                } else {
                    android.os.Handler(android.os.Looper.getMainLooper())
                }
                // maxOf(1000, 1) is 1000, so nextInt yields 0 to 999 and the install task runs
                // between 5000 and 5999 ms later, e.g. 437 gives a 5437 ms delay.
                val random = java.util.Random().nextInt(maxOf(1000, 1))
                val timeout = (random + 5000).toLong()
                handler.postDelayed(
                    app.holder.ProfileInstallTask(context, 0),
                    timeout
                )
            }
            2 -> {
                val provider = target as components.DeferredProvider<Any>
                val result = payload as inject.Result2<Any>
                // The provider can be completed once: any delegate other than EMPTY_PROVIDER means
                // an earlier call already stored a result, so a second call throws.
                if (provider.delegate !== components.DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener: inject.ResultListener<Any>?
                synchronized(provider) {
                    // The pending handler is taken and cleared, and the delegate is set, inside
                    // one lock, so a concurrent reader sees either the old pair or the new pair
                    // and never a mix.
                    listener = provider.deferredHandler
                    provider.deferredHandler = null
                    provider.delegate = result
                }
                // The handler runs outside the synchronized block, so its code does not hold the
                // provider's lock.
                listener!!.handle(result)
            }
            3 -> {
                val list = target as components.PendingList<Any>
                val result = payload as inject.Result2<Any>
                synchronized(list) {
                    // A null values list means results are still being gathered as providers; once
                    // values exists, each new provider is resolved at once with get() and its
                    // value stored.
                    if (list.values == null) {
                        list.providers.add(result)
                    } else {
                        list.values!!.add(result.get())
                    }
                }
            }
            4 -> {
                val config = target as executors.ThreadConfig
                // Priority and StrictMode policy are applied to the current thread before the
                // delegate runs, so the delegate inherits both. A null threadPolicy leaves the
                // existing policy in place.
                android.os.Process.setThreadPriority(config.threadPriority)
                val strictMode = config.threadPolicy
                if (strictMode != null) {
                    android.os.StrictMode.setThreadPolicy(strictMode)
                }
                val delegate = payload as Runnable
                delegate.run()
            }
            5 -> {
                val callable = target as java.util.concurrent.Callable<Any>
                val completionSource = (payload as app.dispatch.ComponentHolder).target as executors.TaskCompletion<Any>
                // Only Exception is caught and forwarded with setException; an Error thrown by the
                // callable escapes run() and leaves the completion source unset.
                try {
                    val r = callable.call()
                    completionSource.set(r)
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            6 -> {
                val holder = target as flags.FlagHolder
                // The scheduled flag is reset before the action runs, so a schedule request made
                // while the action is running sees false and can queue another run.
                holder.isScheduled.set(false)
                val action = payload as Runnable
                action.run()
            }
            7 -> {
                val callback = target as androidx.core.content.res.ResourcesCompat.FontCallback
                val typeface = payload as android.graphics.Typeface
                callback.onFontRetrieved(typeface)
            }
            8 -> {
                val store = target as settings.SettingsStore
                val url = payload as String
                store.putFlag(url, false)
            }
            9 -> {
                val view = target as com.smaato.sdk.video.vast.widget.element.VastElementView
                val url = payload as String
                com.smaato.sdk.video.vast.widget.element.VastElementView.g(view, url)
            }
            10 -> {
                val view = target as android.view.View
                val listener = payload as textinput.EditTextWatcher
                // Like the other guarded branches, this branch does nothing once CrashGuard has a
                // report for the class, and any Throwable is reported instead of propagated.
                if (!CrashGuard.isReported(textinput.EditTextWatcher::class.java)) {
                    try {
                        // Only EditText views get the watcher attached; any other view is ignored.
                        if (view is android.widget.EditText) {
                            listener.attach(view as android.widget.EditText)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(textinput.EditTextWatcher::class.java, th)
                    }
                }
            }
            11 -> {
                val holder = target as holders.BulkShareImageHolderM
                val sender = holder.sender as tasks.EventSender
                // The holder's sender and eventName are cast at call time; the payload list may be
                // null and is passed through unchanged.
                sender.send(holder.eventName as String, payload as MutableList<Any?>?)
            }
            12 -> {
                val processedEvents = payload as List<Any?>
                val eventId = target as Int
                // An id in ignoredIds, or absent from trackedIds, leaves the cache untouched.
                if (eventId in tracking.EventCache.ignoredIds) {
                    // skip
                } else if (eventId !in tracking.EventCache.trackedIds) {
                    // skip
                } else if (tracking.EventCache.retryCount >= 5) {
                    // After five retries the pending events are dropped and the counter restarts:
                    // with retryCount 4, one call prepends and makes it 5, and the next call
                    // clears the list and sets 0.
                    tracking.EventCache.pendingEvents().clear()
                    tracking.EventCache.retryCount = 0
                } else {
                    // Failed events go back at index 0, ahead of events queued since, so they keep
                    // their earlier position.
                    tracking.EventCache.pendingEvents().addAll(0, processedEvents)
                    tracking.EventCache.retryCount++
                }
            }
            13 -> {
                val reporter = target as analytics.PurchaseReporter
                @Suppress("UNCHECKED_CAST")
                val purchases = payload as ArrayList<analytics.PurchaseRecord>
                if (!purchases.isEmpty()) {
                    // Each purchase is converted on its own; a JSONException logs and skips only
                    // that item, and the rest are still reported.
                    purchases.forEach { item ->
                        var orJsonObject: JSONObject? = null
                        try {
                            val sku = item.purchaseJson.getString("productId")
                            val jsonObject = ViewFinder.buildPurchaseJson(sku, item.skuDetails)
                            // Subscriptions get two extra fields, a type of "auto" and the order
                            // id. optString yields an empty string if orderId is absent.
                            if (item.isSubscription) {
                                jsonObject.putOpt("type", "auto")
                                jsonObject.putOpt("order_id", item.purchaseJson.optString("orderId"))
                            }
                            orJsonObject = jsonObject
                        } catch (e: JSONException) {
                            Logger2.log(2, "N8.o", e)
                        }
                        // Only a successfully built object is logged as a Purchase event;
                        // orJsonObject stays null when the build failed.
                        orJsonObject?.let {
                            val purchaseJson = it
                            reporter.logEvent("Purchase", null, purchaseJson)
                        }
                    }
                }
            }
            14 -> {
                val tag = target as String
                val metaInfo = payload as JSONObject?
                var event: JSONObject
                try {
                    // If the base info cannot be built, an empty object is used, so a metric entry
                    // is still produced.
                    event = tracking.MonitorInfo.buildJson()
                } catch (e: Exception) {
                    event = JSONObject()
                }
                val monitor = JSONObject()
                try {
                    monitor.put("type", "metric")
                    monitor.put("name", tag)
                    // Failures while filling the monitor object are swallowed; the event may then
                    // lack the monitor or meta fields but is still queued.
                    try {
                        if (metaInfo != null) {
                            monitor.put("meta", metaInfo)
                        }
                        event.put("monitor", monitor)
                    } catch (e: Exception) {
                        // ignored
                    }
                } catch (e: Exception) {
                    // ignored
                }
                val logQueue = Logger2.queue
                val message = event.toString()
                System.currentTimeMillis()
                // New messages go to the front of the queue, so the newest entry is first.
                logQueue.add(0, message)
                // A flush is triggered once the queue's entries count reaches five, e.g. the fifth
                // queued message causes flush.
                if (Logger2.queue.entries.size >= 5) {
                    Logger2.flush()
                }
            }
            15 -> {
                val name = target as String
                val args = payload as android.os.Bundle?
                if (!CrashGuard.isReported(eventlog.EventLogger::class.java)) {
                    try {
                        val applicationContext = com.facebook.n_2.a()
                        val appEventsLoggerImpl = com.facebook.appevents.k_2(applicationContext, null)
                        appEventsLoggerImpl.d(args, name)
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(eventlog.EventLogger::class.java, th)
                    }
                }
            }
            16 -> {
                val manager = target as eventlog.IndexingManager
                val indexingTask = payload as com.smaato.sdk.interstitial.view.f_2
                if (!CrashGuard.isReported(eventlog.IndexingManager::class.java)) {
                    try {
                        try {
                            // A running timer is cancelled first, so at most one timer from this
                            // manager keeps firing the indexing task.
                            val existingTimer = manager.timer
                            if (existingTimer != null) {
                                existingTimer.cancel()
                            }
                            // Clearing previousDigest makes the next tree compare unequal in the
                            // duplicate check, so it is always sent after a reschedule.
                            manager.previousDigest = null
                            val newTimer = java.util.Timer()
                            // The task starts immediately (delay 0) and repeats every 1000 ms at a
                            // fixed rate.
                            newTimer.scheduleAtFixedRate(indexingTask, 0L, (1 * 1000).toLong())
                            manager.timer = newTimer
                        } catch (e: Exception) {
                            // Scheduling errors are logged and not reported to CrashGuard; only
                            // Throwables escaping this inner block reach the outer handler.
                            android.util.Log.e(
                                eventlog.IndexingManager.TAG,
                                "Error scheduling indexing job",
                                e
                            )
                        }
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(eventlog.IndexingManager::class.java, th)
                    }
                }
            }
            17 -> {
                val tree = target as String
                val manager = payload as eventlog.IndexingManager
                if (!CrashGuard.isReported(eventlog.IndexingManager::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val fingerprint = F_2.x("MD5", bytes)
                        AccessToken.l_3
                        val token = com.bumptech.glide.c_2.h()
                        // An unchanged tree is not resent: a non-null fingerprint equal to the
                        // last digest returns early. A null fingerprint never matches, so it is
                        // always sent.
                        if (fingerprint != null && fingerprint == manager.previousDigest) {
                            return
                        }
                        val tag = eventlog.IndexingManager.TAG
                        val request = requests.IndexRequestBuilder.build(tree, token, com.facebook.n_2.b())
                        // The fingerprint travels with the request, so the manager can record it
                        // for the next comparison.
                        manager.sendIndexRequest(request, fingerprint)
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(eventlog.IndexingManager::class.java, th)
                    }
                }
            }
            18 -> {
                val handler = target as com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
                val action = payload as Runnable
                com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler.b(handler, action)
            }
            19 -> {
                val manager = target as billing.PurchaseHistoryManager
                val task = payload as QueryPurchaseHistoryRunnable
                if (!CrashGuard.isReported(billing.PurchaseHistoryManager::class.java)) {
                    try {
                        // The sku set is copied into a new list, so queryDetails works on a
                        // snapshot that later changes to purchaseSkus do not affect.
                        manager.queryDetails(java.util.ArrayList(manager.purchaseSkus), task)
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(billing.PurchaseHistoryManager::class.java, th)
                    }
                }
            }
            20 -> {
                val holder = target as config.ConfigHolder
                try {
                    // Upload errors are swallowed so that control always reaches the latch below.
                    val uploadTask = holder.transport.backend.withPriority(levels.Priority.HIGHEST)
                    delivery.SchedulerHolder.getInstance().uploader.upload(uploadTask, 1)
                } catch (e: Exception) {
                }
                val latch = payload as java.util.concurrent.CountDownLatch
                // countDown runs whether or not the upload succeeded, so a thread waiting on the
                // latch is released either way.
                latch.countDown()
            }
            21 -> {
                com.unity3d.services.store.core.api.Store.a(target as Int?, payload as String)
            }
            22 -> {
                val registry = target as work.ListenerRegistry<Any>
                val result = payload as app.data.TaskResult
                // Listeners are notified while holding the registry lock, each with the result and
                // false.
                synchronized(registry.lock) {
                    (registry.listeners as java.util.ArrayList<work.Listener<Any>?>).forEach { listener: work.Listener<Any>? ->
                        listener!!.onExecuted(result, false)
                    }
                }
            }
            23 -> {
                val holder = target as work.FutureHolder
                val future = payload as futures.ListenableTask<Any>
                // The task future is cancelled, with interruption allowed, only when the holder's
                // result is in the cancelled state; otherwise it is left running.
                if (holder.resultFuture.value is futures.CancelState) {
                    future.cancel(true)
                }
            }
            24 -> {
                val applicationId = target as String
                val event = payload as com.facebook.appevents.e_2
                // Two CrashGuard levels wrap the send: a failure inside the sender is reported
                // under AppEventsSender, and anything else under AppEventsDispatcher.
                if (!CrashGuard.isReported(gateway.AppEventsDispatcher::class.java)) {
                    try {
                        // The single event is wrapped in a one-element list for the sender.
                        val events = listOf(event)
                        if (!CrashGuard.isReported(gateway.AppEventsSender::class.java)) {
                            try {
                                gateway.AppEventsSender.INSTANCE.send(gateway.EventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (th: Throwable) {
                                CrashGuard.reportCrash(gateway.AppEventsSender::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashGuard.reportCrash(gateway.AppEventsDispatcher::class.java, th)
                    }
                }
            }
            25 -> {
                val holder = target as scheduling.TokenHolder
                val token = payload as work.Token
                (holder.launcher as app.data.BackendFactoryRegistry).stop(token, 3)
            }
            26 -> {
                val fragment = target as app.navigation.callbacks.BaseFragment
                val onResult = payload as app.navigation.callbacks.NavigationResultCallback
                app.bitmap.logValue("runnable running", "NavigationHandler")
                // While MainActivity is stopped, the fragment's pending navigation is reposted
                // every 500 ms instead of completing; when it is not stopped, the callback gets
                // true.
                if (com.gardevex.aiphotoenhancer.ui.activities.MainActivity.isStopped) {
                    val runnable = fragment.pendingNavigation
                    // With no pending navigation stored, a stopped activity means nothing is
                    // posted and the callback is not called.
                    if (runnable != null) {
                        fragment.mainHandler.postDelayed(runnable, 500L)
                    }
                } else {
                    onResult.invoke(true)
                }
            }
            27 -> {
                val prefs = target as com.vungle.ads.internal.persistence.FilePreferences
                val map = payload as HashMap<String, Any>
                com.vungle.ads.internal.persistence.FilePreferences.a(prefs, map)
            }
            else -> {
                // Every kind outside 0 to 27 lands here and is treated as a suggestion event id
                // with button text.
                val eventId = target as String
                val buttonText = payload as String
                suggestions.QueriedEvents.events
                // The suggestion is logged with an empty float array as its third argument.
                suggestions.SuggestionLogger.logSuggestion(eventId, buttonText, floatArrayOf())
            }
        }
    }
}
