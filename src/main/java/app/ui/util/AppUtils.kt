package app.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.Locale

object AppUtils {
    /** The premium check under the name the save buttons call it (app.bitmap.isPremiumUser). */
    fun isPremiumUser(holder: app.bitmap.AppContextHolder): Boolean = app.bitmap.isPremiumUser(holder)


    /**
     * Only a successful update-info task reaches ResultHandler case 0.
     */
    fun checkForAppUpdate(activity: FragmentActivity) {

        // Lazily create the shared update component.
        val component = synchronized(m4.b_2::class.java) {
            // The class lock makes concurrent callers create the shared component once.
            if (m4.b_2.a == null) {
                // Caching the application context keeps the shared component from holding the
                // activity.
                val context = activity.applicationContext ?: activity
                m4.b_2.a = B5.c_2(X1.e_2(context, 3))
            }
            m4.b_2.a
        }
        val appUpdateManager = (component.b as n4.c_2).zza() as m4.d_2
        val packageName = appUpdateManager.b.packageName
        val logger = m4.g_2.e
        val updateService = appUpdateManager.a
        val connection = updateService.a
        val task: Task<Any>
        // With no service connection the task fails at once with code -9 and nothing is posted.
        if (connection == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", M1.r_2.b(logger.a, "onError(%d)", arrayOf<Any?>(-9)))
            }
            task = Tasks.forException(o4.a_2(-9))
        } else {
            logger.a("requestUpdateInfo(%s)", packageName)
            val source = TaskCompletionSource<Any>()
            val request = m4.e_2(updateService, source, packageName, source)
            // The request runs on the connection's poster and completes source from there.
            connection.a().post(m4.e_2(connection, source, source, request))
            task = source.task
        }

        val onUpdateInfo = ResultHandler(appUpdateManager, activity)
        task.addOnSuccessListener { onUpdateInfo(it) }

    }



    fun getExifOrientation(imagePath: String): Int {
        return k0.g_2(imagePath).c(1)
    }


    /**
     * acty launches the review flow; context only supplies the application context.
     */
    fun requestInAppReview(acty: FragmentActivity, context: Context) {

        Log.d("HomeFragment", "inAppReview: Called")

        val appContext = context.applicationContext ?: context
        val manager = com.google.android.play.core.review.b_2(q4.b_2(appContext))
        val reviewClient = manager.a
        val logger = q4.b_2.c
        logger.j("requestInAppReview (%s)", reviewClient.b)
        val service = reviewClient.a
        val request: Task<Any>
        // With no review service the task fails at once with code -1 and a message built from
        // s4.a_2.
        if (service == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", z5.c_2.n(logger.b as String,
                    "Play Store app is either not installed or not the official version", arrayOf<Any?>()))
            }
            val errorNames = s4.a_2.a
            val message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                if (!errorNames.containsKey(-1)) ""
                else x0.a_2.k(errorNames[-1] as String,
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    s4.a_2.b[-1] as String, ")"))
            request = Tasks.forException(o4.a_2(Status(-1, message)))
        } else {
            val source = TaskCompletionSource<Any>()
            service.a().post(r4.f_2(service, source, source, q4.a_2(reviewClient, source, source)))
            request = source.task
        }
        request.addOnCompleteListener{
                task ->


                val reviewInfo = task.getResult()
                val flow = manager.a(acty,reviewInfo);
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
