package helpers

import android.content.Context
import android.net.Uri
import android.util.Log
import app.bitmap.AppContextHolder
import app.bitmap.downscaleImageUri
import app.bitmap.isPremiumUser
import app.bitmap.logValue

/** Home's helpers, under the names it calls them by. */
object Utils {
    @JvmStatic
    fun logMessage(message: String, tag: String) = logValue(message, tag)

    @JvmStatic
    fun logException(e: Throwable, tag: String) {
        Log.e(tag, e.message, e)
    }

    /** The picked image scaled down for processing (null when it can't be read). */
    @JvmStatic
    fun compressImage(context: Context, uri: Uri): Uri? = downscaleImageUri(context, uri)

    /** The premium banner is for users who aren't premium. */
    @JvmStatic
    fun shouldShowPremiumBanner(context: Context): Boolean = !isPremiumUser(AppContextHolder(context))

    /** Nothing in the app fills home's recent-images list, so it stays hidden. */
    @JvmStatic
    fun shouldHideRecentImages(preferences: AppContextHolder): Boolean = true
}
