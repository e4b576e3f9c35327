/*
 * Gathers unrelated helpers: checking navigation argument types, clamping values and converting
 * rotations, loading drawables and messaging preferences, building a shareable Uri for an image
 * file, and attaching a global-layout listener to an activity. The Uri builder works down a chain
 * of fallbacks and returns the first result that does not throw. The layout helpers share one map
 * of ActivityLayoutListener keyed by activity hash code. CrashGuard wraps every step, so failures
 * are reported rather than thrown, and register and unregister are meant to be called as a pair
 * for each activity.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.FileProvider
import app.binding.BindingFactory
import app.crash2.CrashGuard
import app.dispatch.ComponentHolder
import java.nio.file.Files
import app.layout.ActivityLayoutListener
import app.navigation.NavigationType
import androidx.appcompat.widget.ResourceManagerInternal
import app.stream.StreamCopier
import app.support.MultiPurposeWrapper
import app.util2.CommonUtils
import app.view.ActivityViewFinder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Paths
import org.xmlpull.v1.XmlPullParserException

object AppHelper {

    /**
     * Starts null, is shared by every caller and can be reassigned at any time.
     */
    @JvmField
    var instance: ComponentHolder? = null

    /**
     * Returns navType when it is the same instance as expectedNavType and returns expectedNavType
     * when navType is null. It throws only when navType is a different instance, because the
     * comparison uses identity, not equals.
     */
    @Throws(XmlPullParserException::class)
    fun resolveNavType(
        value: TypedValue,
        navType: NavigationType?,
        expectedNavType: NavigationType,
        typeName: String?,
        foundType: String
    ): NavigationType {
        return if (navType != null && navType !== expectedNavType) {
            throw XmlPullParserException("Type is " + typeName + " but found " + foundType + ": " + value.data)
        } else {
            navType ?: expectedNavType
        }
    }

    /**
     * Assumes min is at most max; for example, clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10)
     * returns 0.
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * Accepts only these four exact angles. For example, 270 gives 3, while 360 or -90 throw
     * IllegalArgumentException.
     */
    fun degreesToQuarterTurns(degrees: Int): Int {
        return when (degrees) {
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> throw IllegalArgumentException(CommonUtils.concatWithInt(degrees, "Invalid rotation: "))
        }
    }

    fun loadDrawable(context: Context, resId: Int): Drawable? {
        return ResourceManagerInternal.get().getDrawable(context, resId)
    }

    /**
     * Falls back to the given context when applicationContext is null. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    fun getMessagingPrefs(context: Context): SharedPreferences {
        return (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
    }

    fun getShareableUri(context: Context, imageFile: File): Uri {
        // FileProvider.getUriForFile throws unless this authority matches a declared provider
        // whose paths cover the file.
        val fileProviderAuthority = "${context.packageName}.cropper.fileprovider"

        return try {
            Log.i("AIC", "Try get URI for scope storage - content://")
            FileProvider.getUriForFile(context, fileProviderAuthority, imageFile)
        } catch (e: Exception) {
            try {
                Log.e("AIC", e.message.toString())

                Log.w("AIC", "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices")

                // The folder is not created here. If it is missing, opening the output stream
                // fails and control moves to the manual-URI fallback.
                val capturedCroppedFolder = File(context.cacheDir, "CROP_LIB_CACHE")
                val capturedCroppedFile = File(capturedCroppedFolder, imageFile.name)

                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    inputStream = FileInputStream(imageFile)
                    outputStream = FileOutputStream(capturedCroppedFile)
                    StreamCopier.copy(inputStream, outputStream)
                    Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file")

                    FileProvider.getUriForFile(context, fileProviderAuthority, capturedCroppedFile)
                } catch (exc: Exception) {
                    Log.e("AIC", exc.message.toString())

                    Log.i("AIC", "Trying to provide URI manually")
                    var path = "content://" + fileProviderAuthority
                    path += "/${"files"}/${"my_images"}/"

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val tmp = Paths.get(path)
                        Files.createDirectories(tmp)
                    } else {
                        val file = File(path)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                    }
                    path += imageFile.name

                    Uri.parse(path)
                } finally {
                    // Runs on both the success path and the manual-URI path, and closes whichever
                    // streams were opened.
                    inputStream?.close()
                    outputStream?.close()
                }
            } catch (ex: Exception) {
                Log.e("AIC", ex.message.toString())

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    context.externalCacheDir?.let { outputDir ->
                        try {
                            Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                            // Inside the inline let, this return leaves getShareableUri directly.
                            // The absolute path of imageFile is nested under the external cache
                            // directory.
                            return Uri.fromFile(File(outputDir.path, imageFile.absolutePath))
                        } catch (e2: Exception) {
                            Log.e("AIC", e2.message.toString())
                        }
                    }
                }

                Log.i("AIC", "Try get URI using file://")
                // Used as the last resort, and also on Android Q and above when every earlier
                // attempt failed.
                Uri.fromFile(imageFile)
            }
        }
    }

    /**
     * Creates at most one listener per activity hash code, reuses it on later calls, and does
     * nothing once the map is unavailable.
     */
    fun registerLayoutListener(activity: Activity) {
        val key = activity.hashCode()
        val listener = getListeners()?.getOrPut(key) { ActivityLayoutListener(activity) } ?: return
        if (CrashGuard.isCrashing(ActivityLayoutListener::class.java)) {
            return
        }
        try {
            if (!CrashGuard.isCrashing(listener)) {
                try {
                    // getAndSet(true) turns repeat calls into no-ops while the listener is already
                    // attached.
                    if (!listener.isTracking.getAndSet(true)) {
                        val view = ActivityViewFinder.findRootView(listener.activityReference.get())
                        if (view != null) {
                            val viewTreeObserver = view.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.addOnGlobalLayoutListener(listener)
                                // Refreshes once immediately instead of waiting for the next
                                // layout pass.
                                listener.refresh()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Failures here are charged to this listener instance. The outer catch charges
                    // failures to the listener class as a whole.
                    CrashGuard.handleThrowable(listener, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ActivityLayoutListener::class.java, e)
        }
    }

    fun unregisterLayoutListener(activity: Activity) {
        // The entry is removed before detaching, so it leaves the map even if the detach later
        // fails or is skipped.
        val listener = getListeners()?.remove(activity.hashCode())
        if (listener == null || CrashGuard.isCrashing(ActivityLayoutListener::class.java)) {
            return
        }
        try {
            if (!CrashGuard.isCrashing(listener)) {
                try {
                    // Detaches only a listener that was marked as tracking, and clears the flag so
                    // a later register can attach it again.
                    if (listener.isTracking.getAndSet(false)) {
                        val view = ActivityViewFinder.findRootView(listener.activityReference.get())
                        if (view != null) {
                            val viewTreeObserver = view.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(listener)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(listener, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ActivityLayoutListener::class.java, e)
        }
    }

    // Gives no map once the crash guard has disabled the listener class.
    private fun getListeners(): HashMap<Int, ActivityLayoutListener>? {
        if (CrashGuard.isCrashing(ActivityLayoutListener::class.java)) {
            return null
        }
        return try {
            // An error while reading the shared map is reported against the class and gives null,
            // so both callers simply return.
            ActivityLayoutListener.observers
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(ActivityLayoutListener::class.java, e)
            null
        }
    }

    /**
     * Builds a new wrapper and BindingFactory on every call, without caching, pairing the value
     * with the given view.
     */
    fun createViewObservable(view: View, value: Any?): MultiPurposeWrapper {
        return MultiPurposeWrapper(value, BindingFactory(view, 4))
    }

}
