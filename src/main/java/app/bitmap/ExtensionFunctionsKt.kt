/*
 * Holds the app's shared helpers for images, files, sharing, network state and premium status.
 * downscaleImageUri opens the source Uri three times (bounds, EXIF orientation, pixels), shrinks
 * and rotates the result, then passes it to bitmapToUri. bitmapToUri writes JPEGs into the
 * app-private "images" directory, and clearImageCache later empties it. Most helpers catch their
 * own exceptions and report failure as null, false or a toast.
 */
@file:JvmName("ExtensionFunctionsKt")

package app.bitmap

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import app.billing.BillingManager
import com.gardevex.aiphotoenhancer.App
import exif.ExifReader
import unnamed.AppStateHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * A null obj is logged as the text "null", since toString on a nullable receiver does not throw.
 */
fun logValue(obj: Any?, tag: String) {
    Log.d(tag, obj.toString())
}

/** logValue in the extension form its callers use ("text".logValue(tag)). */
@JvmName("logValueOf")
fun Any?.logValue(tag: String) = logValue(this, tag)

/**
 * Re-encodes the bitmap as a quality-100 JPEG in memory and reads the Orientation tag from those
 * bytes; a missing tag or an IOException gives 0.
 */
fun getExifOrientation(bitmap: Bitmap): Int {
    val imgIn: ByteArrayInputStream
    val exifInterface: ExifInterface
    var orientation = 0
    try {
        val bos = ByteArrayOutputStream()
        val compressFormat = Bitmap.CompressFormat.JPEG
        bitmap.compress(compressFormat, 100, bos)
        val bitmapData = bos.toByteArray()
        imgIn = ByteArrayInputStream(bitmapData)
        exifInterface = ExifInterface(imgIn)
        orientation = exifInterface.getAttributeInt("Orientation", 0)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return orientation
}

fun getResponseTimeBucket(apiStartTime: Long): String {
    Log.d("ExtensionFunction", "apiResponseTimeFinder: APi Response Timer start -> $apiStartTime")
    val apiEndTime = System.currentTimeMillis()
    Log.d("ExtensionFunction", "apiResponseTimeFinder: APi Response Timer end -> $apiEndTime")
    // Integer division drops the remainder, so 9,999 ms counts as 9 seconds.
    val responseSeconds = (apiEndTime - apiStartTime) / 1000
    Log.d("ExtensionFunction", "apiResponseTimeFinder: APi Response Time -> $responseSeconds")
    val ApiResponseTime = responseSeconds.toInt()
    val responseBucket: String

    // Each bucket covers ten seconds: 25 s gives "3" and 119 s gives "12". Anything from 120 s up,
    // or a negative time from a start stamp in the future, falls through to "13".
    if (ApiResponseTime >= 0 && ApiResponseTime < 10) {
        responseBucket = "1"
    } else if (ApiResponseTime >= 10 && ApiResponseTime < 20) {
        responseBucket = "2"
    } else if (ApiResponseTime >= 20 && ApiResponseTime < 30) {
        responseBucket = "3"
    } else if (ApiResponseTime >= 30 && ApiResponseTime < 40) {
        responseBucket = "4"
    } else if (ApiResponseTime >= 40 && ApiResponseTime < 50) {
        responseBucket = "5"
    } else if (ApiResponseTime >= 50 && ApiResponseTime < 60) {
        responseBucket = "6"
    } else if (ApiResponseTime >= 60 && ApiResponseTime < 70) {
        responseBucket = "7"
    } else if (ApiResponseTime >= 70 && ApiResponseTime < 80) {
        responseBucket = "8"
    } else if (ApiResponseTime >= 80 && ApiResponseTime < 90) {
        responseBucket = "9"
    } else if (ApiResponseTime >= 90 && ApiResponseTime < 100) {
        responseBucket = "10"
    } else if (ApiResponseTime >= 100 && ApiResponseTime < 110) {
        responseBucket = "11"
    } else if (ApiResponseTime >= 110 && ApiResponseTime < 120) {
        responseBucket = "12"
    } else {
        responseBucket = "13"
    }
    return responseBucket
}

/**
 * A null or missing path gives false and a plain file gives its delete result. A directory is
 * emptied depth-first, and the first child that fails stops the walk, leaving the remaining
 * entries and the directory in place.
 */
fun deleteRecursively(file: File?): Boolean {
    if (file == null || !file.isDirectory) {
        return file != null && file.isFile && file.delete()
    }
    val children = file.list()
    if (children != null) {
        for (child in children) {
            if (!deleteRecursively(File(file, child))) {
                return false
            }
        }
    }
    return file.delete()
}

/**
 * Despite the parameter name, the input is scaled by the system density as a dp value and
 * truncated: 10 at density 2.75 gives 27.
 */
fun dpToPx(px: Int): Int {
    return (px * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Returns the same Uri when neither side exceeds 3000, a new file Uri for the shrunk and upright
 * copy, or null when decoding fails or any exception is thrown.
 */
fun downscaleImageUri(context: Context, imagePath: Uri): Uri? {
    try {
        var finalRotation = 0.0f
        var orientation = 0
        val measureOptions = BitmapFactory.Options()
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        measureOptions.inJustDecodeBounds = true
        context.contentResolver?.openInputStream(imagePath)?.use { stream ->
            BitmapFactory.decodeStream(stream, null, measureOptions)
        }
        val width = measureOptions.outWidth
        val height = measureOptions.outHeight
        context.contentResolver?.openInputStream(imagePath)?.use { stream ->
            orientation = ExifReader(stream).getOrientation(0)
        }
        logValue("width: $width \t height: $height \t orientation: $orientation", "ExtensionFunctions")
        // These are the stored dimensions before any EXIF rotation is applied.
        if (width <= 3000 && height <= 3000) {
            logValue("Downsizing not required", "ExtensionFunctions")
            return imagePath
        }
        // Fits the image inside 3000 by 3000 while keeping its aspect ratio. For 4000x3000, the
        // ratio 1.333 gives 3000x2250. For 3000x6000, scaleHeight would be 6000, so the other
        // branch gives 1500x3000.
        val aspectRatio = width.toDouble() / height
        val newWidth = Math.min(width, 3000)
        val scaleHeight = (newWidth / aspectRatio).toInt()
        val pair2 = if (scaleHeight > 3000) {
            Pair((3000 * aspectRatio).toInt(), 3000)
        } else {
            Pair(newWidth, scaleHeight)
        }
        val newWidth2 = pair2.first
        val newHeight = pair2.second
        // Picks the largest power of two that keeps the decoded image at least as big as the
        // target, so the later scale only shrinks. For 12000x9000 with a target of 3000x2250, the
        // halves 6000 and 4500 allow 2 and then 4, and stop before 8, so decoding yields
        // 3000x2250.
        var sampleSize = 1
        if (height > newHeight || width > newWidth2) {
            // Double the sample size while half of the source still covers the target size
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / sampleSize >= newHeight && halfWidth / sampleSize >= newWidth2) {
                sampleSize *= 2
            }
        }

        val opt = BitmapFactory.Options()
        opt.inSampleSize = sampleSize
        // RGB_565 stores two bytes per pixel with no alpha, which halves memory compared with
        // ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        val opt1 = context.contentResolver?.openInputStream(imagePath)?.use { stream ->
            BitmapFactory.decodeStream(stream, null, opt)
        }
        if (opt1 == null) {
            return null
        }
        val matrix = Matrix()
        // These are the EXIF codes for 180, 90 and 270 degree rotations. Every other value,
        // including the mirrored ones, leaves the image unrotated.
        when (orientation) {
            3 -> finalRotation = 180.0f
            6 -> finalRotation = 90.0f
            8 -> finalRotation = 270.0f
        }
        matrix.postRotate(finalRotation)
        // Scaling happens before rotation, so a 90 or 270 turn swaps the output sides: 1500x3000
        // becomes 3000x1500.
        val resizedBitmap = Bitmap.createScaledBitmap(opt1, newWidth2, newHeight, true)
        val bitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.width, resizedBitmap.height, matrix, true)

        return if (bitmap != null) bitmapToUri(context, bitmap) else null
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/** getAppStateHolder in the extension form its callers use (activity.getAppStateHolder()). */
@JvmName("appStateHolderOf")
fun FragmentActivity.getAppStateHolder(): AppStateHolder? = getAppStateHolder(this)

/**
 * Gives null when the application object is not App.
 */
fun getAppStateHolder(activity: FragmentActivity): AppStateHolder? {
    val applicationContext = activity.application
    val app = if (applicationContext is App) applicationContext else null
    return app?.stateProvider
}

fun bitmapToUri(context: Context, bitmap: Bitmap): Uri? {
    var uri: Uri? = null

    val dir = ContextWrapper(context.applicationContext).getDir("images", Context.MODE_PRIVATE)
    Log.d("ExtensionFunction", "bitmapToUri : dir path ->  " + dir.path)
    // Each call creates its own file, even two calls in the same millisecond.
    val file = File.createTempFile("image_" + System.currentTimeMillis() + "_", ".jpg", dir)
    Log.d("ExtensionFunction", "bitmapToUri : file path ->  " + file.path)
    try {
        val fos = FileOutputStream(file)
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) return null
            fos.flush()
        } finally {
            try {
                fos.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        uri = Uri.fromFile(file)
    } catch (exception2: IOException) {
        exception2.printStackTrace()
    }
    return uri
}

/**
 * Deletes only the direct entries of "images" and ignores every result; a subdirectory that still
 * holds files is not removed.
 */
fun clearImageCache(context: Context) {
    val imageDir = ContextWrapper(context.applicationContext)
    val cacheDir = imageDir.getDir("images", Context.MODE_PRIVATE)
    val fileArr = cacheDir.listFiles()
    if (fileArr != null) {
        for (file in fileArr) {
            file.delete()
        }
    }
}

/**
 * Any exception, such as no activity being able to open the page, is swallowed.
 */
fun openHomePage(context: Context) {
    try {
        val uri = Uri.parse("https://homepage.example/home")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    } catch (e: Exception) {
        // Ignored when no activity can open the page
    }
}

/** getNetworkAvailable in the extension form its callers use (context.isNetworkAvailable()). */
@JvmName("isNetworkAvailableExt")
fun Context.isNetworkAvailable(): Boolean = getNetworkAvailable(this)

/** getNetworkAvailable under the name its other callers use (isNetworkAvailable(context)). */
fun isNetworkAvailable(context: Context): Boolean = getNetworkAvailable(context)

/**
 * True only when the active network reports a Wi-Fi, cellular or Ethernet transport. A missing
 * service or null capabilities gives false, and other transports count as unavailable.
 */
fun getNetworkAvailable(context: Context): Boolean {
    val collector = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    var checkTransport = false
    if (collector != null) {
        val networkCapabilities = collector.getNetworkCapabilities(collector.activeNetwork)
        if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        ) {
            checkTransport = true
        }
    }
    return checkTransport
}

/**
 * Suspends the caller until FinalResponseImageTask, built with the current ResponseImageSource,
 * finishes on Dispatchers.IO.
 */
suspend fun loadFinalResponseImage(
    context: Context,
    imageUrl: String,
    onSuccess: (Bitmap) -> Unit,
    onFailure: (String) -> Unit
) {
    logValue("loadFinalResponseImage: ", "loadFinalResponseImage")
    withContext(
        Dispatchers.IO,
        FinalResponseImageTask(context, ResponseImageSource.current, imageUrl, onSuccess, onFailure)
    )
}

/**
 * Uses the same orientation mapping as downscaleImageUri and always rotates the whole bitmap about
 * its origin.
 */
fun Bitmap.rotateByOrientation(orientation: Int): Bitmap {
    val matrix = Matrix()
    var finalRotation = 0.0f
    when (orientation) {
        3 -> finalRotation = 180.0f
        6 -> finalRotation = 90.0f
        8 -> finalRotation = 270.0f
    }
    matrix.postRotate(finalRotation)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Copies the stream into filesDir under a millisecond-stamped name and returns the absolute path;
 * any exception gives null.
 */
fun copyUriToFile(context: Context, sourceUri: Uri): String? {
    val destFile: File
    try {
        val inputStream = context.contentResolver.openInputStream(sourceUri)
        destFile = File(context.filesDir, "Image_" + System.currentTimeMillis() + ".jpeg")
        inputStream?.use { input ->
            FileOutputStream(destFile).use { output ->
                input.copyTo(output)
            }
        }
    } catch (e: Exception) {
        return null
    }
    return destFile.absolutePath
}

fun shareImage(activity: Activity, context: Context, filePath: String, packageName: String?) {
    val appLink = "https://play.google.com/store/apps/details?id=" + context.packageName
    val shareMessage = ("I recently discovered " + activity.getString(2131951707)
            + " and it's been a game-changer for Features like: \"Enhance Photos\".\nIf you're looking for a App which have free premium features, give it a try!\nIt's available on Android and has made a real difference in my life. Get it here\n"
            + appLink + "\n\ud83d\udcf1 #AppRecommendation").trimIndent()
    // getUriForFile runs before the try, so an exception from it reaches the caller instead of
    // showing the toast.
    val uriForFile = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(filePath))
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(2131951707))
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        // A non-null packageName sends the share straight to that app; null leaves every matching
        // target in the chooser.
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        context.startActivity(Intent.createChooser(intent, "Share Image"))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, context.getString(2131952381), Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, context.getString(2131952381), Toast.LENGTH_SHORT).show()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun TextView.underline() {
    // The existing paint flags are kept, and only the underline bit is added.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Returns true only when BillingManager.isPremium holds and premiumState currently holds true; a
 * null state value gives false.
 */
fun isPremiumUser(holder: AppContextHolder): Boolean {
    var bool = false
    if (BillingManager.isPremium) {
        // The stored flag is read but its value is not used
        holder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getBoolean("premium_user", false)
        if (BillingManager.premiumState.value == true) {
            bool = true
        }
    }
    return bool
}
