/*
 * Captures the resultCL view as an ARGB_8888 bitmap, keeps it as viewModel.processedBitmap and
 * hands saveBitmap a .jpeg file under Downloads/TalneDor/, creating that folder when missing. The
 * write runs in a lifecycleScope coroutine on Dispatchers.IO. A failure during capture or path
 * setup sends an analytics event, shows a toast and dismisses the loading dialog if it is showing.
 */
package app.talnedor

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import app.bitmap.logValue
import androidx.core.view.drawToBitmap
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

internal suspend fun EldeRoResultFragment.savingImage(context: Context) {
    updateViewVisibility()

    delay(10)

    try {
        val captured = binding.value.resultCL.drawToBitmap(Bitmap.Config.ARGB_8888)
        viewModel.processedBitmap = captured

        val today = System.currentTimeMillis()
        // The millisecond timestamp keeps names distinct only between saves at least 1 ms apart.
        val fileName = "AI-Photo-$today.jpeg"

        val dirPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/TalneDor/"

        val dir = File(dirPath)
        if (!dir.exists()) dir.mkdirs()

        val file = File(dir.path, fileName)

        // continue on the io dispatcher
        lifecycleScope.launch(Dispatchers.IO) {
            saveBitmap(file, this@savingImage, context)
        }

    } catch (e: Exception) {
        mainActivity3?.logAnalyticsEvent("save_bg_removed_failed", true)
        logValue("savingImage: Exception: ${e.message}", TAG)

        this.context?.getString(R.string.something_wrong_try_again)?.let { showToast(it) }
        if (loadingDialog.value.isShowing) {
            loadingDialog.value.dismiss()
        }
    }
}
