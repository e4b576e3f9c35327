package app.talnedor

import android.content.Context
import android.graphics.Bitmap
import app.templates.reloadTemplates
import app.templates.syncTemplates
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Writes the processed bitmap as JPEG at quality 70. With no bitmap, the opened file is left
 * empty. A write that is not made ends as savingImage's failure does: a toast, and the dialog
 * closed.
 */
internal suspend fun saveBitmap(file: File, fragment: EldeRoResultFragment, context: Context?) {
    val written = file.outputStream().use { outputStream ->
        fragment.viewModel.processedBitmap?.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
    }
    if (written == false) {
        withContext(Dispatchers.Main) {
            fragment.context?.getString(R.string.something_wrong_try_again)?.let { fragment.showToast(it) }
            if (fragment.loadingDialog.value.isShowing) fragment.loadingDialog.value.dismiss()
        }
        return
    }

    // View work runs on Main. Template reload runs on the caller's dispatcher, between dismissal
    // and completion.
    withContext(Dispatchers.Main) {
        scanAndDismiss(fragment, file)
    }
    val tempType = fragment.imageViewModel.value.loadWallpaperTypes()
    if (tempType != null) {
        fragment.viewModel.reloadTemplates(context!!, tempType, file.absolutePath)
        fragment.viewModel.syncTemplates(context, tempType)
    }
    withContext(Dispatchers.Main) {
        handleSaveComplete(fragment, file)
    }
}
