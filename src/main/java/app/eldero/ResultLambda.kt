/*
 * Serves as a one-argument callback for the result screen, and kind picks the branch. Kind 0 takes
 * a Boolean and, when it is true, logs an analytics event and captures the view. Kind 1 stores a
 * saved file path as the template key. Kind 2 stores a processed Bitmap, writes it as a JPEG into
 * a private directory, clears the template lists and navigates to the next screen. Any other kind
 * takes a Boolean and passes a true value to handleCameraResult.
 */
package app.eldero

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.navigation.fragment.findNavController
import app.bitmap.logValue
import app.config.AppConfig
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Lambda

class ResultLambda(val fragment: TalneDorResultFragment, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val allAdsWatched = value as Boolean
                if (allAdsWatched) {
                    val nav = fragment.findNavController()
                    // The event and capture happen only while the navigation controller's current
                    // destination is this result fragment, so a late callback does nothing.
                    if (nav.currentDestination?.id == R.id.talneDorResultFragment) {
                        fragment.mainActivity?.logAnalyticsEvent("buy_lifetime_s${AppConfig.sessionNumber}_bg_rem_result", true)
                        fragment.captureView()
                    }
                }
            }
            1 -> {
                val filePath = value as String
                fragment.viewModel.templateKey = filePath
                logValue("Bg Changed File Save In Private Dir", fragment.logTag)
            }
            2 -> {
                fragment.viewModel.processedBitmap = value as Bitmap
                val cachedContext = fragment.context
                if (cachedContext != null) {
                    val bitmap = fragment.viewModel.processedBitmap
                    if (bitmap != null) {
                        // Reuses the kind 1 branch to store the saved path and log it.
                        val callback = ResultLambda(fragment, 1)
                        val directory = ContextWrapper(cachedContext.applicationContext).getDir("bgChanged", Context.MODE_PRIVATE)
                        // Naming the file by the current time in milliseconds gives each save its
                        // own file in the bgChanged directory.
                        val file = File(directory.path, "image_${System.currentTimeMillis()}.jpeg")
                        var fos: FileOutputStream? = null
                        var saved = false
                        try {
                            fos = FileOutputStream(file)
                            // Uses JPEG at quality 70. Compress returns false when it cannot
                            // encode, so saved follows that result and not just the absence of an
                            // exception.
                            val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                            fos.flush()
                            saved = compressed
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            // The saved path is reported only when writing the image succeeded;
                            // otherwise the key is cleared, so no earlier image stands in.
                            try {
                                fos?.close()
                                if (saved) callback.invoke(file.absolutePath) else fragment.viewModel.templateKey = ""
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The lists are cleared and navigation is tried whenever a context exists,
                    // even if there was no bitmap or the save failed.
                    val viewModel = fragment.viewModel
                    viewModel.templatesByCategory.clear()
                    viewModel.templateCategories.clear()
                    val nav = fragment.findNavController()
                    // Navigating only from this destination avoids calling navigate when the
                    // controller has already moved to another screen.
                    if (nav.currentDestination?.id == R.id.talneDorResultFragment) {
                        fragment.findNavController().navigate(R.id.bgRemoveResult)
                    }
                }
            }
            else -> {
                // This branch is reached for every kind other than 0, 1 and 2.
                val allAdsWatched = value as Boolean
                if (allAdsWatched) {
                    fragment.handleCameraResult(allAdsWatched)
                }
            }
        }
        return Unit
    }
}
