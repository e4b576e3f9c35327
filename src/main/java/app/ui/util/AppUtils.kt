package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

object AppUtils {
    /** The premium check under the name the save buttons call it (app.bitmap.isPremiumUser). */
    fun isPremiumUser(holder: app.bitmap.AppContextHolder): Boolean = app.bitmap.isPremiumUser(holder)


    /**
     * Only a successful update-info task reaches ResultHandler case 0.
     */
    fun checkForAppUpdate(activity: FragmentActivity) {

        // The served Play Core update manager asks the Play Store for the update info; with no
        // service connection its task fails and nothing is posted.
        val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext ?: activity)
        val task: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        val onUpdateInfo = ResultHandler(appUpdateManager, activity)
        task.addOnSuccessListener { onUpdateInfo(it) }

    }



    fun getExifOrientation(imagePath: String): Int {
        return ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
    }


    /**
     * acty launches the review flow; context only supplies the application context.
     */
    fun requestInAppReview(acty: FragmentActivity, context: Context) {

        Log.d("HomeFragment", "inAppReview: Called")

        val appContext = context.applicationContext ?: context
        // The served Play Core review manager; with no review service its task fails at once
        // with code -1.
        val manager = ReviewManagerFactory.create(appContext)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener{
                task ->


                if (!task.isSuccessful) return@addOnCompleteListener
                val reviewInfo = task.getResult()
                val flow = manager.launchReviewFlow(acty,reviewInfo);
                flow.addOnCompleteListener { task -> // The review flow has finished; the app continues either way.
                }

        }
    }


    /**
     * angle is an EXIF orientation constant, not degrees, e.g. ORIENTATION_ROTATE_90 rotates 90°;
     * other values rotate 0°.
     */
    fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        when (angle) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
            else -> matrix.postRotate(0F)
        }

        // If createBitmap throws, the unrotated source is returned.
        return try {
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        } catch (e: Exception) {
            source
        }
    }

    fun View.setDebouncedClickListener(action: () -> Any?) {
        // Clicks closer than 600 ms to the last debounced action are ignored.
        setOnClickListener(DebouncedClickListener(600L, action))
    }

    /** The same listener in the call form the screens use, AppUtils.setDebouncedClickListener(view, action). */
    @JvmName("setDebouncedClickListenerOn")
    fun setDebouncedClickListener(view: View, action: () -> Any?) = view.setDebouncedClickListener(action)
}
