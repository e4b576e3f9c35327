package app.galberio

import android.net.Uri
import android.util.Log
import app.bitmap.copyUriToFile
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Takes an image the editor was given (a template URL, or a photo that passed the face check) as
 * its first image, or as its second once the first is shown, and shows it. After the first image,
 * a face photo picked on the template screen (FaceSwapService.pendingSelection) goes through the
 * face check as the second image.
 */
class ImageProcessingTask(
    private val fragment: GalbeRioFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (fragment.isSelectingSecondImage) {
                fragment.secondImageUri = uri
                loadAddedThumbnail(fragment)
            } else {
                fragment.firstImageUri = uri
                loadUploadedImages(fragment)
                val face = fragment.templateSelectionViewModel.pendingSelection
                // Taken once: a later first image (a new template photo) does not reuse it.
                fragment.templateSelectionViewModel.pendingSelection = null
                val context = fragment.context
                if (face != null && context != null) {
                    val path = withContext(Dispatchers.IO) { copyUriToFile(context, face) }
                    Log.d("GalbeRioFragment", "face from template screen: $path")
                    if (path != null) {
                        fragment.showLoadingDialog()
                        GalbeRioSecondaryDetectTask(path, fragment, path, face).run()
                    }
                }
            }
        }
    }
}
