/*
 * Groups unrelated callbacks behind one class: billing connection logging, a SHA-256 hasher or
 * default item, a SQLite open helper built from a configuration, one Data Matrix encodation step,
 * a session manager or single-thread executor provider, and database writes for creations. The Int
 * passed to the constructor picks which object createHasher and get return. The companion holds
 * static helpers. They parse a permissions JSON response, validate event names against a shared
 * cache and look up product details in ProductCache. They also keep a list of watchdog timeouts
 * ordered by due time, where scheduleTimeout inserts nodes and awaitNextTimeout removes them once
 * due.
 */
package app.shared

import android.content.Context
import androidx.work.H_2
import billing.BillingClientStateListener
import billing.BillingResult
import billing.ProductDetails
import callback.ResultCallback
import callback.ValueCallback
import checks.NullChecks
import com.funsol.iap.billing.model.ErrorType
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.perf.session.SessionManager
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import components.ComponentContainer
import creation.InstanceFactory
import app.data.dao.DaoOperationTask
import app.data.dao.BooleanUpdateTask
import datamatrix.HighLevelEncoder
import app.logging.AppLog
import encoders.CodewordEncoder
import encoding.EncoderContext
import executors.ExecutorHolder
import hashing.DigestHasher
import inject.ValueProvider
import items.DefaultItem
import logging.Logger
import logs.BillingLog
import lookup.InstanceSource
import org.json.JSONException
import org.json.JSONObject
import registrar.ComponentFactory
import results.InsertResultCallback
import sqlite.OpenHelper
import sqlite.OpenHelperCallback
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import store.ProductCache
import support.BillingErrorNotifier
import support.PerformanceModule
import timeout.Watchdog
import timeout.WatchdogTimeout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The name value is read only by createHasher and get, and as a val it cannot change after
 * construction.
 */
class ServiceRouter(
        val name: Int) : InstanceFactory, OpenHelperFactory, BillingClientStateListener, ValueCallback,
        ComponentFactory, com.facebook.d_2, CodewordEncoder, ResultCallback, ValueProvider, InstanceSource {

    /**
     * Fixes name at 27, the one value for which get returns the SessionManager instance.
     */
    constructor(module: PerformanceModule) : this(27)

    override fun onValueReady(parameters: Any?) {}

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A response code of 0 is logged as success; any other code logs the billing result's
        // debug message instead.
        if (billingResult.responseCode == 0) {
            Logger.tree.debug("billing setup finished")
        } else {
            Logger.tree.debug("billing setup error %s", billingResult.debugMessage)
        }
    }

    /**
     * Only logs; no reconnection is attempted here.
     */
    override fun onBillingServiceDisconnected() {
        Logger.tree.debug("billing service disconnected")
    }

    override fun createHasher(): Any? {
        try {
            // Any name other than 10 gets a SHA-256 hasher; 10 gets a DefaultItem instead.
            return if (name != 10) {
                DigestHasher(MessageDigest.getInstance("SHA-256"))
            } else {
                DefaultItem()
            }
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            // getInstance throws NoSuchAlgorithmException if no SHA-256 provider exists; it is
            // rethrown unchecked so callers need not declare it.
            throw RuntimeException(noSuchAlgorithmException)
        }

    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        // Each cast is nullable, so missing values pass through as null, but a value of another
        // type throws ClassCastException.
        val databaseName = configuration.name as String?
        val callback = configuration.callback as OpenHelperCallback?
        val context = configuration.context as Context?
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
        return FrameworkOpenHelper(context, databaseName, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    override fun createComponent(container: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Encodes one step from context.pos: a digit pair, one character, or a switch to another mode.
     * Digit pairs and single characters advance pos. A mode switch writes its codeword, sets
     * newEncoding and leaves pos where it was, so the next encoder starts on the same character.
     */
    override fun encode(context: EncoderContext) {
        var pos = context.pos
        val message = context.message
        val length = message.length
        // Count the run of digits starting at the current position
        var digitCount = 0
        if (pos < length) {
            var current = message[pos]
            // The digit test runs before the bounds check, but current still holds the last
            // character once pos reaches length, so the loop ends on the bounds check without
            // reading past the end.
            while (HighLevelEncoder.isDigit(current) && pos < length) {
                digitCount++
                pos++
                if (pos < length) {
                    current = message[pos]
                }
            }
        }
        // Only the count matters: a run of two or more encodes just its first two digits, and
        // later calls handle the rest.
        if (digitCount >= 2) {
            // Two digits are packed into a single codeword
            var first = message[context.pos].code
            var second = message[context.pos + 1].code
            // Reads the pair again from context.pos, because the loop above advanced only a local
            // copy of pos.
            if (!HighLevelEncoder.isDigit(first.toChar()) || !HighLevelEncoder.isDigit(second.toChar())) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            // Subtracting 48 turns the character codes of '0' to '9' into the values 0 to 9.
            first -= 48
            second -= 48
            // For the pair '4','7', first=4 and second=7 give 7 + 40 + 130 = 177 as the single
            // codeword.
            context.writeCodeword((second + first * 10 + 130).toChar())
            context.pos += 2
            return
        }
        val currentChar = context.currentChar()
        // lookAheadTest picks the mode for the text starting at context.pos; 0 encodes the current
        // character here, and 1 to 5 select a switch.
        when (val mode = HighLevelEncoder.lookAheadTest(message, context.pos, 0)) {
            0 -> {
                // Characters for which isExtendedAscii holds take two codewords, a prefix and the
                // code less 127, so code 200 is written as the prefix then 73.
                if (HighLevelEncoder.isExtendedAscii(currentChar)) {
                    context.writeCodeword('\u00eb')
                    context.writeCodeword(currentChar - 127)
                    context.pos++
                    return
                }
                // Other characters are written as their code plus one, so 'A' (65) becomes 66.
                context.writeCodeword(currentChar + 1)
                context.pos++
            }
            // Each switch case writes its own codeword and sets newEncoding to the mode number
            // without moving pos.
            1 -> {
                context.writeCodeword('\u00e6')
                context.newEncoding = 1
            }
            2 -> {
                context.writeCodeword('\u00ef')
                context.newEncoding = 2
            }
            3 -> {
                context.writeCodeword('\u00ee')
                context.newEncoding = 3
            }
            4 -> {
                context.writeCodeword('\u00f0')
                context.newEncoding = 4
            }
            5 -> {
                context.writeCodeword('\u00e7')
                context.newEncoding = 5
            }
            else -> throw IllegalStateException("Illegal mode: $mode")
        }
    }

    override fun get(): Any? {
        // Only 27 yields the SessionManager; every other name creates a new single-thread executor
        // on each call, wrapped in an ExecutorHolder.
        return when (name) {
            27 -> {
                val sessionManager = SessionManager.getInstance()
                NullChecks.checkProvided(sessionManager)
                sessionManager
            }
            else -> ExecutorHolder(Executors.newSingleThreadExecutor(), 1)
        }
    }

    /**
     * Builds a creation from the given id, path and flag plus fixed defaults and hands it, with
     * the DAO, to a DaoOperationTask run against the DAO's database; onResult is then invoked with
     * true.
     */
    suspend fun insertFaceSwappedImg(
        context: Context,
        imagePath: String,
        creationId: Long,
        flag: Boolean,
        onResult: InsertResultCallback
    ) {
        AppLog.log("insertFaceSwappedImg: $flag", "GalbeRioRepo")
        val dao = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()
        if (dao != null) {
            // The flag argument fills the last constructor slot; every other field takes the fixed
            // value shown.
            val creation = GalbeRioCreation(
                creationId, imagePath, null, null, 1, false, false, false, null, null,
                null, flag
            )
            com.facebook.applinks.b_2.e(dao.database, DaoOperationTask(0, dao, creation))
        }
        onResult.invoke(true)
    }

    override fun l(): String {
        return "ig_refresh_token"
    }

    override fun t(): String {
        return "refresh_access_token"
    }

    companion object {

        /**
         * Starts null, and nothing in this class assigns it.
         */
        @JvmField
        var instance: ServiceRouter? = null

        /**
         * Reads permissions.data and sorts each entry by status into granted, declined and expired
         * lists, which become b, c and d of the returned H_2. getJSONObject and getJSONArray throw
         * JSONException when either key is missing.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(responseJson: JSONObject): H_2 {
            val data = responseJson.getJSONObject("permissions")
                    .getJSONArray("data")
            val granted = mutableListOf<String>()
            val declined = mutableListOf<String>()
            val expired = mutableListOf<String>()
            for (i in 0 until data.length()) {
                val permissionData = data.optJSONObject(i)
                val name = permissionData.optString("permission")
                // Entries with an empty permission name and the installed entry are skipped;
                // statuses other than the three listed are ignored.
                if (!name.isEmpty() && name != "installed") {
                    when (permissionData.optString("status")) {
                        "granted" -> {
                            granted.add(name)
                        }
                        "declined" -> declined.add(name)
                        "expired" -> expired.add(name)
                    }
                }
            }
            return H_2(1).apply {
                this.b = granted
                this.c = declined
                this.d = expired
            }
        }

        /**
         * Turns a relative timeout, the node's deadline, or both into an absolute timeoutAt, then
         * links the node into the list under WatchdogTimeout.head in order of remaining time. A
         * timeoutNanos of 0 means no relative timeout, so at least one of the two must be present.
         */
        @JvmStatic
        fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // The watchdog thread and the list head are created with the first scheduled timeout
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val thread = Watchdog("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // With both, the sooner wins: now=1000, timeoutNanos=500 and a deadline at 1300
                // give min(500, 300) + 1000 = 1300.
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    // With neither a timeout nor a deadline there is nothing to schedule.
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Insert the node into the list, which is kept sorted by remaining time
            val remainingNanos = node.timeoutAt - now
            var prev = WatchdogTimeout.head!!
            while (true) {
                val next = prev.next ?: break
                // Comparing differences from now rather than raw nanoTime values keeps the order
                // right if nanoTime wraps; the strict less-than puts a new node after nodes due at
                // the same time.
                if (remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = prev.next!!
            }
            node.next = prev.next
            prev.next = node
            // Only a new first node changes the earliest due time, so only then are waiters on
            // condition in awaitNextTimeout woken to recompute their wait.
            if (prev === WatchdogTimeout.head) {
                WatchdogTimeout.condition.signal()
            }
        }

        /**
         * Event names must be less than 40 characters
         * and alphanumeric, '-', '_' or spaces, and not begin with a space, or an hyphen
         */
        @JvmStatic
        fun validateEventName(eventName: String?) {
            val validatedNames = com.facebook.appevents.e_2.f
            // Null and empty names both fail here; a name of exactly 40 characters passes this
            // length check.
            if (eventName.isNullOrEmpty() || eventName.length > 40) {
                throw com.facebook.i(
                    if (eventName == null) {
                        String.format(Locale.ROOT,
                                "Identifier '%s' must be less than %d characters",
                                "<None Provided>", 40)
                    } else {
                        String.format(Locale.ROOT,
                                "Identifier '%s' must be less than %d characters", eventName, 40)
                    }
                )
            }
            // Names already accepted skip the regex. The set is locked separately for the lookup
            // and the add, so two threads may both check a new name before either records it,
            // which only repeats the work.
            synchronized(validatedNames) {
                if (validatedNames.contains(eventName)) {
                    return
                }
            }
            // The first character must be a letter, digit or underscore, with spaces and hyphens
            // allowed after it, so "my event-1" passes while " x" and "-x" fail.
            val allowedCharactersPattern = Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*\$")
            if (!allowedCharactersPattern.matches(eventName)) {
                throw com.facebook.i(
                    String.format(
                        "Skipping event named '%s' due to illegal name - must be " +
                                "under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                        eventName
                    )
                )
            }
            synchronized(validatedNames) {
                validatedNames.add(eventName)
            }
        }

        /**
         * A null return means the caller should call again. The head means the list stayed empty
         * for the whole idle period. Any other node has timed out and is already unlinked.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): WatchdogTimeout? {
            // Head must already exist, so scheduleTimeout has to have run at least once before
            // this is called.
            val node = WatchdogTimeout.head!!.next
            if (node == null) {
                // Nothing is scheduled: wait, and hand back the head if the list stayed idle
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // An early wake-up, or a node added during the wait, gives null so the caller
                // looks again.
                return if (WatchdogTimeout.head!!.next == null &&
                        System.nanoTime() - startNanos >= WatchdogTimeout.IDLE_TIMEOUT_NANOS) {
                    WatchdogTimeout.head
                } else {
                    null
                }
            }
            // With timeoutAt=5000 and now=4200 this waits 800 ns and returns null rather than the
            // node, since the list may have changed during the wait.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The first node has timed out: unlink it and return it
            WatchdogTimeout.head!!.next = node.next
            // Clearing next leaves the removed node with no link back into the list.
            node.next = null
            node.state = 2
            return node
        }

        /**
         * Returns the first cached product that matches. PRODUCT_NOT_EXIST is sent through
         * BillingErrorNotifier when the cache is empty or nothing matches, but only if
         * ProductCache.listener is set.
         */
        @JvmStatic
        fun findProductDetails(productId: String, skuType: String?, productType: String): ProductDetails? {
            if (ProductCache.productDetails().isEmpty()) {
                if (ProductCache.listener != null) {
                    BillingErrorNotifier.notifyError(ErrorType.PRODUCT_NOT_EXIST)
                }
                return null
            }
            var found: ProductDetails? = null
            for (product in ProductCache.productDetails()) {
                // In-app products match on an exact, case-sensitive productId.
                if (productType == "inapp") {
                    if (product.productId != productId) {
                        continue
                    }
                    BillingLog.info(
                        "In-App product detail: title=" + product.title + ", price=" +
                                product.oneTimePurchaseOfferDetails?.formattedPrice
                    )
                } else if (productType == "subs") {
                    val offers = product.subscriptionOfferDetails
                    if (offers == null || offers.isEmpty()) {
                        continue
                    }
                    var matched = false
                    for (offer in offers) {
                        // For subscriptions, productId is compared case-insensitively with each
                        // offer's basePlanId, and a null skuType accepts any offerId.
                        val basePlanMatches = offer.basePlanId.equals(productId, true)
                        val offerMatches = skuType == null || offer.offerId == skuType
                        if (basePlanMatches && offerMatches) {
                            BillingLog.info(
                                "Subscription product detail: basePlanId = " + offer.basePlanId +
                                        ", offerId = " + offer.offerId
                            )
                            matched = true
                            break
                        }
                    }
                    if (!matched) {
                        continue
                    }
                } else {
                    // Any other productType matches nothing, so the result is null.
                    continue
                }
                found = product
                break
            }
            if (found == null && ProductCache.listener != null) {
                BillingErrorNotifier.notifyError(ErrorType.PRODUCT_NOT_EXIST)
            }
            return found
        }

        /**
         * Passes the flag and creationId to a BooleanUpdateTask run against the DAO's database;
         * when getDatabase yields null nothing happens.
         */
        @JvmStatic
        suspend fun updateGalbeRioCreation(context: Context, creationId: Long, flag: Boolean) {
            val dao = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()
            if (dao != null) {
                com.facebook.applinks.b_2.e(dao.database, BooleanUpdateTask(dao, flag, creationId, 0))
            }
        }
    }
}
