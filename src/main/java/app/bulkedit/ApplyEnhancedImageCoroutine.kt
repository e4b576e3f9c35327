package app.bulkedit

import app.config.AppConfig
import com.gardevex.aiphotoenhancer.models.BulkImage
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

/**
 * Pairs index with the entries of upscaledImages and originalImagePaths recorded for its file.
 */
fun FenneTraEditFragment.applyEnhancedImage(index: Int) {
    FenneTraEditFragment.launchImageLoad(this)

    val selectedImageObject = bulkViewModel.bulkImages[index] as BulkImage

    // The results arrive in completion order: this index's is the one recorded for its file.
    val at = editViewModel.originalImagePaths.lastIndexOf(editViewModel.files[index].absoluteFile.toString())
    val enhancedImageData = editViewModel.upscaledImages[at]
    selectedImageObject.enhancedImage = enhancedImageData
    selectedImageObject.originalImagePath = editViewModel.originalImagePaths[at]
    val url = AppConfig.imageBaseUrl
    val finalImagePath = url + selectedImageObject.enhancedImage?.data
    selectedImageObject.finalResponseImage = finalImagePath

    // Status 3 is written to both the model and the adapter so they stay in step.
    selectedImageObject.imageStatus = 3
    thumbnailAdapter.updateItemStatus(index, 3)

}
