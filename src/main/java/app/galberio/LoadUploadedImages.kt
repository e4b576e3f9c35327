/*
 * Shows the first picked image twice, blurred as a background and plain in front. It hands the
 * decoded front image to the template view model for conversion to a file. It then marks the
 * second image as being picked, closes the loading dialog and calls updateUiVisibility(false).
 */
package app.galberio

import app.ui.util.BlurTransformation
import coil.load
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

internal suspend fun loadUploadedImages(fragment: GalbeRioFragment) {
    val context = fragment.context
    if (context != null) {
        // Background blur image
        fragment.binding.ivUploadedImageBg.load(fragment.firstImageUri) {
            transformations(BlurTransformation(context, 3f).asCoil())
        }

        // Main image with listener
        fragment.binding.ivUploadedImage.load(fragment.firstImageUri) {
            // Conversion runs only after a successful load, so a failed load produces no file.
            listener(onSuccess = { _, result ->
                fragment.templateSelectionViewModel.convertToFile(result)
            })
        }
    }
    fragment.isSelectingSecondImage = true
    if (fragment.loadingDialog.isShowing) fragment.loadingDialog.dismiss()
    fragment.updateUiVisibility(false)
}
