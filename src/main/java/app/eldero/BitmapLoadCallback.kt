/*
 * Handles the result of loading the final response image. Kind 0 treats the value as the loaded
 * Bitmap, stores it as originalBitmap and sets isLoading to true. Any other kind treats the value
 * as an error and sets isLoading to false. Both paths log and post a TalneDorRunnable to the UI
 * thread before touching the view model.
 */
package app.eldero

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import kotlin.jvm.internal.Lambda

class BitmapLoadCallback(val kind: Int, val activity: FragmentActivity, val fragment: TalneDorResultFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bitmap = value as Bitmap
                logValue("retrievingAndLoadingImages: success in loadFinalResponseImage $bitmap", fragment.logTag)
                activity.runOnUiThread(TalneDorRunnable(fragment, 4))
                fragment.viewModel.originalBitmap = bitmap
                fragment.viewModel.isLoading = true
            }
            else -> {
                // The cast only checks that the error value is a String or null; its text is never
                // used.
                value as String?
                logValue("retrievingAndLoadingImages: error in loadFinalResponseImage", fragment.logTag)
                activity.runOnUiThread(TalneDorRunnable(fragment, 5))
                fragment.viewModel.isLoading = false
            }
        }
        return Unit
    }
}
