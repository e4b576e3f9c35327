/*
 * Loads the picked image for editing. It downscales the URI when possible, decodes a bitmap from
 * it, and then runs ApplyImageDelayAction on the main thread. All failures are swallowed.
 */
package app.editimage

import android.net.Uri
import android.provider.MediaStore
import app.bitmap.downscaleImageUri
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapAction(
    private val fragment: EditImageFragment,
    private val uri: Uri
) {
    suspend operator fun invoke() {
        try {
            // Nothing happens without a MainActivity.
            if (fragment.mainActivity == null) return

            fragment.context?.let { context ->
                val scaledUri = downscaleImageUri(context, uri)
                // A null result from downscaleImageUri falls back to the original URI.
                fragment.imageUri = scaledUri ?: uri
            }

            fragment.bitmap = MediaStore.Images.Media.getBitmap(fragment.context?.contentResolver, fragment.imageUri)

            withContext(Dispatchers.Main) {
                ApplyImageDelayAction(fragment)()
            }

        } catch (ignored: Exception) {
        }
    }
}
