/*
 * Sets up the before/after slider for capture, snapshots its result view into the view model's
 * bitmap, and starts SaveEnhancedImage on IO. The target is a timestamped JPEG in the public
 * Downloads "AI Enhancer" folder. The slider watermark is shown only when the view model is ready,
 * and the separate watermark include is hidden either way. Labels, seek bar, cancel and ad
 * controls and the after image are hidden before the snapshot. A failure in capture or path setup
 * logs an analytics event, shows a toast and closes the loading dialog.
 */
package ui.preview

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.core.view.drawToBitmap
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class SaveWatermarkedImage(
    private val fragment: PreviewFragment,
    private val context: Context
) {
    suspend fun save() {
        if (fragment.previewViewModel.ready) {
            fragment.binding.beforeAfterSlider.watermark?.visibility = View.VISIBLE
            fragment.binding.watermarkInclude.root.visibility = View.GONE
        } else {
            fragment.binding.beforeAfterSlider.watermark?.visibility = View.GONE
            fragment.binding.watermarkInclude.root.visibility = View.GONE
        }
        fragment.binding.beforeAfterSlider.beforeImgView?.visibility = View.VISIBLE
        fragment.binding.beforeAfterSlider.resultView?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps these views' layout space, so the slider's layout is
        // not changed before the snapshot.
        fragment.binding.beforeAfterSlider.afterImgView?.visibility = View.INVISIBLE
        fragment.binding.beforeAfterSlider.seekBarView?.visibility = View.INVISIBLE
        fragment.binding.beforeAfterSlider.tvBefore?.visibility = View.INVISIBLE
        fragment.binding.beforeAfterSlider.tvAfter?.visibility = View.INVISIBLE
        fragment.binding.beforeAfterSlider.watermarkCancel?.visibility = View.INVISIBLE
        fragment.binding.beforeAfterSlider.watermarkAdIndicator?.visibility = View.INVISIBLE
        delay(10)
        try {
            // drawToBitmap throws if the view has not been laid out, which lands in the catch with
            // the "bitmap not loaded" toast. A null resultView leaves the bitmap null.
            fragment.previewViewModel.bitmap =
                fragment.binding.beforeAfterSlider.resultView?.drawToBitmap(Bitmap.Config.ARGB_8888)

            // For example, a save at millisecond time t is named "AI-Photo-t.jpeg", so repeated
            // saves get distinct names.
            val name = "AI-Photo-${System.currentTimeMillis()}" + ".jpeg"

            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path +
                        "/AI Enhancer/"
            ).also { if (!it.exists()) it.mkdirs() }.path
            val enhancedImage = File(file, name)

            // Errors inside this launch, such as the IOException from a failed compress, go to
            // exceptionHandler and not to the catch below. That catch covers only the capture and
            // path setup.
            fragment.lifecycleScope.launch((Dispatchers.IO + fragment.exceptionHandler)) {
                SaveEnhancedImage(fragment, enhancedImage, context).save()
            }
        } catch (e: Exception) {

            fragment.activity?.let { (it as MainActivity).logAnalyticsEvent("save_enhanced_failed", true) }
            Log.d("PreviewFragment", "savingImage: Exception: ${e.message}")
            fragment.context?.getString(R.string.bitmap_not_loaded_please_wait_for_sometime)
                ?.let { fragment.showToast(it) }
            if (fragment.loadingDialog.isShowing) {
                fragment.loadingDialog.dismiss()
            }
        }
    }
}
