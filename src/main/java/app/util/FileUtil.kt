/*
 * Gathers standalone static helpers: turning a deferred value into a future, enforcing the
 * WorkManager limit on workers with content uri triggers, key event dispatch for Activity, Dialog
 * and View callbacks below API 28, resolving file system paths from document, content and file
 * URIs, picking an output folder under Downloads, whitelisted deserialization of record files, and
 * showing one shared loading dialog. The key dispatch helpers share reflection caches filled
 * lazily: each lookup is tried once and its resolved flag is set even when it fails, so later
 * calls reuse a null result instead of retrying. The loading dialog lives in a single field that
 * blocks new dialogs while it is set.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.room.x_2
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase

import app.collections.BillingState
import app.enhancer.dialog.DialogDismissAction
import app.enhancer.dialog.DialogDismissListener
import app.semaphore.SwitchCallback
import app.serial.ContextualDescriptor
import app.serial.SerialDescriptor
import app.ui.util.DebouncedClickListener
import callbacks.FutureResolver
import com.airbnb.lottie.LottieAnimationView
import coroutine.context.DeferredValue
import dbutil.DatabaseQueries
import futures.Completer
import futures.CompleterFuture
import futures.FutureState
import app.logging.AppLog
import reflection.KotlinClass
import serialinternal.NullableDescriptor
import storage.BufferedFileStream
import storage.RecordAttribute
import storage.RecordEntry
import storage.RecordList
import storage.RecordMap
import storage.RecordMapEntry
import storage.RecordValue
import storage.ViewLookup
import storage.WhitelistObjectInputStream
import viewcompat.ComponentDelegate
import viewcompat.KeyEventTracker
import viewcompat.ViewKeyDispatch
import workchain.WorkChain
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Date

object FileUtil {

    /**
     * Becomes true once the lookup of the action bar's onMenuKeyEvent method has been attempted,
     * whether or not it succeeded, so reflection runs at most once per process.
     */
    @JvmField
    var menuMethodResolved: Boolean = false

    /**
     * Result of that lookup. It stays null when the action bar class has no such method, and the
     * menu key then goes straight to the window.
     */
    @JvmField
    var onMenuKeyEventMethod: Method? = null

    /**
     * Once-only guard for the reflective lookup of the private key listener field on Dialog.
     */
    @JvmField
    var dialogListenerResolved: Boolean = false

    /**
     * The Dialog key listener field, already made accessible, or null when the field does not
     * exist.
     */
    @JvmField
    var dialogOnKeyListenerField: Field? = null

    /**
     * The single loading dialog. While it is non-null, showLoadingDialog returns at once, so the
     * dialog can only be shown again after this field is cleared.
     */
    @JvmField
    var loadingDialog: Dialog? = null

    /**
     * Wraps this deferred value in a future that is resolved once the deferred completes.
     */
    @JvmStatic
    fun DeferredValue.asListenableFuture(): CompleterFuture {
        // The completer and the future refer to each other: the future reads its state from the
        // completer, and the completer resolves that future.
        val completer = Completer()
        completer.cancellationFuture = FutureState()
        val future = CompleterFuture(completer)
        completer.future = future
        // The tag keeps the class value if registering the handler throws. It gets the readable
        // label only after registration succeeds.
        completer.tag = FutureResolver::class.java
        try {
            // When the deferred finishes, its completion cause (null on normal completion) goes to
            // a callback that holds both the completer and this deferred.
            invokeOnCompletion { SwitchCallback(23, completer, this).invoke(it) }
            completer.tag = "Deferred.asListenableFuture"
        } catch (e: Exception) {
            // A failure to register is delivered as a failed future and not thrown, so the caller
            // always gets a future back.
            future.delegate.setException(e)
        }
        return future
    }

    /**
     * Throws an [IllegalArgumentException] if enqueuing [continuation] would exceed the
     * configured limit of workers with content uri triggers.
     */
    @JvmStatic
    fun checkContentUriWorkerLimit(
        workDatabase: WorkDatabase,
        configuration: Configuration,
        continuation: WorkChain
    ) {
        // Walks the new chain and all of its ancestors with an explicit stack, counting work items
        // whose constraints carry at least one content uri trigger. For example, a chain with two
        // such items whose parent has one gives newCount 3.
        val continuations = mutableListOf(continuation)
        var existingCount = 0
        var newCount = 0
        while (continuations.isNotEmpty()) {
            val current = continuations.removeLast()
            newCount += current.work.count { it.workSpec.constraints.contentUriTriggers.isNotEmpty() }
            current.parents?.let { continuations.addAll(it) }
        }
        // With no new trigger workers the limit cannot be crossed by this call, so the database is
        // not queried.
        if (newCount == 0) {
            return
        }
        val workSpecStore = workDatabase.h()
        // Counts stored specs with a non-empty trigger column, excluding the states listed in the
        // query.
        val query = x_2.a(
            0,
            "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
        )
        val database = workSpecStore.database
        // Fails fast when called inside a suspending transaction, because the query below blocks.
        database.assertNotSuspendingTransaction()
        val cursor = DatabaseQueries.query(database, query)
        // An empty cursor leaves existingCount at 0. The finally block closes the cursor and
        // releases the statement even if reading fails.
        try {
            if (cursor.moveToFirst()) {
                existingCount = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            query.release()
        }
        val limit = configuration.contentUriTriggerWorkersLimit
        // Example: a limit of 8, with 6 already enqueued and 3 new, gives 9 > 8 and throws.
        // Exactly reaching the limit is allowed.
        if (existingCount + newCount > limit) {
            throw IllegalArgumentException(
                "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: $limit;\n" +
                    "already enqueued count: $existingCount;\ncurrent enqueue operation count: $newCount" +
                    ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
            )
        }
    }

    /**
     * Below API 28, remembers the last key event seen by [view] and reports whether a view
     * has captured the event's key code.
     *
     * @param view The View that will receive the KeyEvent.
     * @param event The KeyEvent that will be dispatched.
     * @return true if a captured view was found for a new event, false otherwise.
     */
    @JvmStatic
    fun isRepeatedKeyEvent(view: View, event: KeyEvent): Boolean {
        ViewKeyDispatch.keyListenerViews
        var handled = false
        // From API 28 on, this always returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            KeyEventTracker.trackedViews
            // Per-view state kept in a view tag holds the last event seen, held weakly, and a map
            // from key code to a weak reference to the view that captured that key. It starts
            // empty on first use.
            var keyEventTag = view.getTag(2131297935) as KeyEventTracker?
            var reference: WeakReference<View>? = null
            if (keyEventTag == null) {
                keyEventTag = KeyEventTracker()
                keyEventTag.viewsWithListeners = null
                keyEventTag.capturedKeys = null
                keyEventTag.lastDispatchedEvent = null
                view.setTag(2131297935, keyEventTag)
            }
            val currentEvent = keyEventTag.lastDispatchedEvent
            // Compared by identity, so passing the same KeyEvent object twice processes it once,
            // and the second call returns false. The weak reference keeps the tracker from holding
            // the event alive.
            if (currentEvent == null || currentEvent.get() !== event) {
                keyEventTag.lastDispatchedEvent = WeakReference(event)
                if (keyEventTag.capturedKeys == null) {
                    keyEventTag.capturedKeys = SparseArray()
                }
                val viewToDispatchTo = keyEventTag.capturedKeys
                // A key up takes the capture for its key code and removes it, so the up event ends
                // that capture. A key down only looks the capture up.
                if (event.action == KeyEvent.ACTION_UP) {
                    // Remove KeyUp events as they occur
                    val index = viewToDispatchTo.indexOfKey(event.keyCode)
                    if (index >= 0) {
                        reference = viewToDispatchTo.valueAt(index)
                        viewToDispatchTo.removeAt(index)
                    }
                }
                if (reference == null) {
                    reference = viewToDispatchTo.get(event.keyCode)
                }
                if (reference != null) {
                    // A collected or detached captured view gets no listener calls, but the event
                    // still counts as handled below.
                    val cachedViewToDispatchTo = reference.get()
                    if (cachedViewToDispatchTo != null && cachedViewToDispatchTo.isAttachedToWindow) {
                        // The captured view's unhandled-key listeners are read from a second tag
                        // on that view.
                        val listeners = cachedViewToDispatchTo.getTag(2131297936) as ArrayList<*>?
                        if (listeners != null) {
                            val last = listeners.size - 1
                            // The newest listener is asked first, and the first that handles the
                            // event ends the walk.
                            for (i in last downTo 0) {
                                if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(cachedViewToDispatchTo, event)) break
                            }
                        }
                    }
                    // Set whenever a capture entry existed for the key code, even if the view was
                    // gone or no listener returned true.
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * @see ComponentDelegate.superDispatchKeyEvent
     */
    @JvmStatic
    fun ComponentDelegate?.dispatchKeyEvent(
        view: View?,
        callback: Window.Callback?,
        event: KeyEvent
    ): Boolean {
        // A null delegate handles nothing.
        if (this == null) {
            return false
        }
        // On API 28 and above the delegate's own super dispatch is used. The manual path below
        // serves older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return this.superDispatchKeyEvent(event)
        }
        // The Activity path follows the activity's dispatch order: user interaction, the action
        // bar menu key, the window, unhandled-key listeners on the decor view, and finally the
        // event's own dispatch to the activity.
        if (callback is Activity) {
            val activity = callback
            activity.onUserInteraction()
            val win = activity.window
            if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                val ab = activity.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && ab != null) {
                    // The lookup is tried only once. A missing method leaves the cache null for
                    // good.
                    if (!menuMethodResolved) {
                        try {
                            onMenuKeyEventMethod = ab.javaClass.getMethod(
                                "onMenuKeyEvent",
                                KeyEvent::class.java
                            )
                        } catch (e: NoSuchMethodException) {
                        }
                        menuMethodResolved = true
                    }
                    var handled = false
                    val method = onMenuKeyEventMethod
                    if (method != null) {
                        try {
                            // A null result counts as not handled. Access and invocation errors
                            // are swallowed, and the key falls through to the window.
                            val result = method.invoke(ab, event)
                            if (result != null) {
                                handled = result as Boolean
                            }
                        } catch (e: IllegalAccessException) {
                        } catch (e: InvocationTargetException) {
                        }
                    }
                    if (handled) {
                        return true
                    }
                }
            }
            if (win.superDispatchKeyEvent(event)) {
                return true
            }
            // Let the DecorView or Activity use its default key handling
            val decor = win.decorView
            // The decor view's unhandled-key dispatch gets a turn before the event's standard
            // dispatch, which uses the activity as its callback and the decor's dispatcher state.
            return if (ViewKeyDispatch.dispatchUnhandledKeyEvent(decor, event)) {
                true
            } else {
                event.dispatch(activity, decor?.keyDispatcherState, activity)
            }
        }
        // The Dialog path consults the dialog's own key listener first, read reflectively. If that
        // listener consumes the key, nothing else runs.
        if (callback is Dialog) {
            val dialog = callback
            if (!dialogListenerResolved) {
                try {
                    dialogOnKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    dialogOnKeyListenerField!!.isAccessible = true
                } catch (e: NoSuchFieldException) {
                }
                dialogListenerResolved = true
            }
            var listener: DialogInterface.OnKeyListener? = null
            val field = dialogOnKeyListenerField
            if (field != null) {
                try {
                    // An access error is treated as if no listener were set.
                    listener = field.get(dialog) as DialogInterface.OnKeyListener?
                } catch (e: IllegalAccessException) {
                    listener = null
                }
            }
            if (listener == null || !listener.onKey(dialog, event.keyCode, event)) {
                val win = dialog.window!!
                // If the listener declined, the window, then the decor's unhandled-key dispatch,
                // then the event's own dispatch to the dialog each get a turn. Only that last
                // result is returned as is.
                if (!win.superDispatchKeyEvent(event)) {
                    val decor = win.decorView
                    if (!ViewKeyDispatch.dispatchUnhandledKeyEvent(decor, event)) {
                        return event.dispatch(dialog, decor?.keyDispatcherState, dialog)
                    }
                }
            }
            // Reached whenever the listener, the window or the unhandled-key dispatch took the
            // event.
            return true
        }
        // For any other callback, a non-null view's unhandled-key dispatch goes first, then the
        // delegate's super dispatch.
        return (view != null && ViewKeyDispatch.dispatchUnhandledKeyEvent(view, event)) ||
            this.superDispatchKeyEvent(event)
    }

    /**
     * Returns the class captured by a descriptor. A contextual descriptor gives its type class, a
     * nullable wrapper is unwrapped recursively to its original, and anything else gives null. For
     * example, a nullable wrapper around a contextual descriptor yields the contextual
     * descriptor's class.
     */
    @JvmStatic
    fun SerialDescriptor.capturedClass(): KotlinClass? = when (this) {
        is ContextualDescriptor -> this.typeClass
        is NullableDescriptor -> this.original.capturedClass()
        else -> null
    }

    /**
     * Queries the content resolver for the single "_data" column of uri, filtered by selection and
     * its arguments, and returns the value in the first row.
     */
    @JvmStatic
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val column = "_data"
        val projection = arrayOf(column)
        // A null uri, a null cursor, no rows, or any exception (which is logged) all yield null.
        // The cursor is closed in every case.
        if (uri == null) return null
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Throws when the provider lacks the column. The catch below turns that into a
                // null result.
                val index: Int = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } catch (e: Exception) {
            AppLog.log(e, "Default_Tag")
        } finally {
            cursor?.close()
        }
        return null
    }

    @JvmStatic
    fun getOutputDirectory(processType: Int): String {
        // Types 1 to 5 each pick their own subfolder. Any other value uses the Downloads directory
        // itself.
        val dir = when (processType) {
            1 -> "/AI Enhancer/"
            2 -> "/Colorize/"
            3 -> "/GalbeRio/"
            4 -> "/TalneDor/"
            5 -> "/FenneTra/"
            else -> "/"
        }
        val myDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + dir
        )
        // The result of mkdirs is not checked, so the path is returned whether or not creation
        // succeeded.
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        return myDir.path
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        var selection: String?
        var selectionArgs: Array<String>?

        // Document Provider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            AppLog.log("isDocumentUri", "FileUtil")
            if ("com.android.externalstorage.documents" == uri.authority) {
                AppLog.log("isExternalStorageDocument", "FileUtil")
                val docId = DocumentsContract.getDocumentId(uri)
                // External storage document ids have the form volume:relative path. For example,
                // "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg",
                // while "ABCD-1234:Pictures/a.jpg" becomes "/storage/ABCD-1234/Pictures/a.jpg".
                val split: Array<String> = docId.split(":").toTypedArray()
                val type = split[0]

                return if ("primary".equals(type, ignoreCase = true)) {
                    if (split.size > 1) {
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    } else {
                        Environment.getExternalStorageDirectory().toString() + "/"
                    }
                } else {
                    "/storage/" + docId.replace(":", "/")
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                AppLog.log("isDownloadsDocument", "FileUtil")
                // For downloads, the display name is looked up first. If one is found, the file is
                // assumed to sit directly in the Download folder of external storage.
                var fileName: String? = null
                var cursor: Cursor? = null
                try {
                    cursor = context.contentResolver.query(uri, arrayOf("_display_name"), null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                    }
                } finally {
                    cursor?.close()
                }
                if (fileName != null) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/Download/" + fileName
                }
                var id = DocumentsContract.getDocumentId(uri)
                // A "raw:" id carries a path, which is returned if that file exists. Otherwise the
                // id is parsed as a number for the public downloads uri, and Long.valueOf throws
                // for a non-numeric id.
                if (id.startsWith("raw:")) {
                    id = id.replaceFirst("raw:".toRegex(), "")
                    val file = File(id)
                    if (file.exists()) return id
                }
                val contentUri: Uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                AppLog.log("isMediaDocument", "FileUtil")
                val docId = DocumentsContract.getDocumentId(uri)
                // Media document ids look like "image:42", which becomes the Images content uri
                // with the selection _id=42. Any other type leaves contentUri null, so
                // getDataColumn returns null.
                val split: Array<String> = docId.split(":").toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                when (type) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                }
                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            AppLog.log("isGooglePhotosUri case", "FileUtil")
            // For this one authority the last path segment is returned directly. Other content
            // uris are queried for their "_data" column.
            if ("com.google.android.apps.photos.content" == uri.authority) {
                return uri.lastPathSegment
            }
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            AppLog.log("file case", "FileUtil")
            // A file uri already carries its path, which is returned unchanged.
            return uri.path
        }

        return null
    }

    /**
     * log
     */
    @JvmStatic
    fun logBillingMessage(message: String) {
        // Writes a debug log entry only while the billing logging flag is enabled.
        if (BillingState.loggingEnabled) {
            Log.d("FunSolBillingHelper", message)
        }
    }

    @JvmStatic
    fun interleave(str1: String, str2: String): String {
        // str1 must be the same length as str2 or exactly one character longer. Characters
        // alternate starting with str1. Example: "ace" and "bd" give "abcde", while "ab" and "cde"
        // throw.
        val diff: Int = str1.length - str2.length
        if (diff < 0 || diff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val sb = StringBuilder(str1.length + str2.length)
        for (i in 0 until str1.length) {
            sb.append(str1[i])
            if (str2.length > i) {
                sb.append(str2[i])
            }
        }
        return sb.toString()
    }

    @JvmStatic
    @Throws(IOException::class, ClassNotFoundException::class)
    fun readObjectWithWhitelist(whitelist: ArrayList<Class<*>>, fileInputStream: FileInputStream): Any? {
        // Reads a single object through a WhitelistObjectInputStream given the allowed classes.
        // Errors from readObject propagate, but only after the streams are closed.
        val objectInputStream = BufferedFileStream(fileInputStream)
        var secureObjectInputStream: ObjectInputStream? = null
        val obj: Any? = try {
            secureObjectInputStream = WhitelistObjectInputStream(objectInputStream, whitelist)
            secureObjectInputStream.readObject()
        } finally {
            // All three streams are closed whatever happens. A failing close is printed and
            // swallowed, and it skips the closes after it.
            try {
                fileInputStream.close()
                objectInputStream.close()
                secureObjectInputStream?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return obj
    }

    @JvmStatic
    @Throws(IOException::class, ClassNotFoundException::class)
    fun readRecordList(fileInputStream: FileInputStream): RecordList? {
        // The allowed classes cover the list type, its entries, and the value types they hold. A
        // null object stays null, and an object of another type makes the cast throw
        // ClassCastException.
        val whitelistList = ArrayList<Class<*>>()
        whitelistList.add(RecordList::class.java)
        whitelistList.add(ArrayList::class.java)
        whitelistList.add(RecordEntry::class.java)
        whitelistList.add(Enum::class.java)
        whitelistList.add(String::class.java)
        whitelistList.add(Date::class.java)
        whitelistList.add(java.lang.Long::class.java)
        whitelistList.add(RecordValue::class.java)
        whitelistList.add(RecordAttribute::class.java)
        return readObjectWithWhitelist(whitelistList, fileInputStream) as RecordList?
    }

    @JvmStatic
    @Throws(IOException::class, ClassNotFoundException::class)
    fun readRecordMap(fileInputStream: FileInputStream): RecordMap? {
        // Same approach for the map file, with the classes of the map, its entries and their
        // values.
        val whitelistList = ArrayList<Class<*>>()
        whitelistList.add(RecordMap::class.java)
        whitelistList.add(RecordMapEntry::class.java)
        whitelistList.add(String::class.java)
        whitelistList.add(java.lang.Long::class.java)
        whitelistList.add(java.lang.Integer::class.java)
        whitelistList.add(ArrayList::class.java)
        return readObjectWithWhitelist(whitelistList, fileInputStream) as RecordMap?
    }

    @JvmStatic
    fun showLoadingDialog(
        activity: Activity,
        context: Context,
        callback: (Boolean) -> Unit
    ) {
        // Does nothing for a finishing or destroyed activity, or while a loading dialog is already
        // held.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        if (loadingDialog != null) {
            return
        }

        val dialog = Dialog(context)
        loadingDialog = dialog
        val view = activity.layoutInflater.inflate(2131493102, null, false)

        // Every view of the layout must be present; otherwise the first missing id is reported
        var missingId = 2131296782
        // The do-while(false) with a labelled break acts as a single exit. Each check records its
        // id before testing, so a break leaves missingId naming the first absent view, and control
        // falls through to the throw.
        bind@ do {
            if (ViewLookup.findView<TextView>(2131296782, view) == null) break@bind
            missingId = 2131296853
            if (ViewLookup.findView<ImageView>(2131296853, view) == null) break@bind
            missingId = 2131296854
            if (ViewLookup.findView<TextView>(2131296854, view) == null) break@bind
            missingId = 2131296855
            if (ViewLookup.findView<ImageView>(2131296855, view) == null) break@bind
            missingId = 2131296856
            if (ViewLookup.findView<TextView>(2131296856, view) == null) break@bind
            missingId = 2131296857
            if (ViewLookup.findView<ImageView>(2131296857, view) == null) break@bind
            missingId = 2131296858
            if (ViewLookup.findView<TextView>(2131296858, view) == null) break@bind
            missingId = 2131296859
            if (ViewLookup.findView<ImageView>(2131296859, view) == null) break@bind
            missingId = 2131296860
            if (ViewLookup.findView<TextView>(2131296860, view) == null) break@bind
            val root = view as ConstraintLayout
            missingId = 2131297849
            if (ViewLookup.findView<LottieAnimationView>(2131297849, view) == null) break@bind
            missingId = 2131297992
            if (ViewLookup.findView<TextView>(2131297992, view) == null) break@bind

            dialog.setContentView(root)
            loadingDialog?.setContentView(2131493102)
            loadingDialog?.setCancelable(true)

            val cancelButton: ConstraintLayout? = loadingDialog?.findViewById(2131297710)

            // The callback gets false before the dialog shows. The dismiss listener is given the
            // same callback.
            callback(false)
            if (cancelButton != null) {
                // Clicks on the cancel button are debounced at 600 ms and routed to a dismiss
                // action that holds the activity.
                val action = DialogDismissAction(activity, 2)
                cancelButton.setOnClickListener(DebouncedClickListener(600L, action))
            }
            loadingDialog?.setOnDismissListener(DialogDismissListener(callback))

            // The dialog fills the screen, and its window background is a colour taken from
            // resources.
            loadingDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            loadingDialog?.window?.setBackgroundDrawable(
                ColorDrawable(context.resources.getColor(2131034193, null))
            )

            // The activity state is checked again right before showing.
            if (!activity.isDestroyed && !activity.isFinishing) {
                loadingDialog?.show()
            }
            return
        } while (false)

        // Reports the resource name of the first required view that was missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
