/*
 * Loads a chosen image for editing: it stores a downscaled copy's URI, or the original URI when
 * downscaling returns null, decodes that URI into a bitmap, then replaces the shown image on the
 * main thread.
 */
package app.talnedor

import android.net.Uri
import android.provider.MediaStore
import app.bitmap.downscaleImageUri
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadEditImageCoroutine(
    private val fragment: TalneDorEditFragment,
    private val uri: Uri,
) {
    suspend fun run() {
        if (fragment.mainActivity4 != null) {
            val context = fragment.context
            if (context != null) {
                fragment.getEditState().sourceUri =
                    downscaleImageUri(context, uri) ?: uri
            }
            // Returns early without decoding when the fragment has no context, so neither
            // sourceUri nor bitmap changes and no replacement runs.
            fragment.getEditState().bitmap = MediaStore.Images.Media.getBitmap(
                context?.contentResolver ?: return,
                fragment.getEditState().sourceUri
            )
            // ReplaceImageTask runs only after sourceUri and bitmap are both set.
            withContext(Dispatchers.Main) {
                ReplaceImageTask(fragment, null).invokeSuspend(Unit)
            }
        }
    }
}
