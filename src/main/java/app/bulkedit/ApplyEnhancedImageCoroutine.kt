package app.bulkedit

import app.config.AppConfig
import com.gardevex.aiphotoenhancer.models.BulkImage
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

/**
 * Pairs index with the newest entries of upscaledImages and originalImagePaths. last() throws
 * NoSuchElementException on an empty list.
 */
fun FenneTraEditFragment.applyEnhancedImage(index: Int) {
    FenneTraEditFragment.launchImageLoad(this)

    val selectedImageObject = bulkViewModel.bulkImages[index] as BulkImage

    val enhancedImageData = editViewModel.upscaledImages.last()
    selectedImageObject.enhancedImage = enhancedImageData
    selectedImageObject.originalImagePath = editViewModel.originalImagePaths.last()
    val url = AppConfig.imageBaseUrl
    val finalImagePath = url + selectedImageObject.enhancedImage?.data
    selectedImageObject.finalResponseImage = finalImagePath

    // Status 3 is written to both the model and the adapter so they stay in step.
    selectedImageObject.imageStatus = 3
    thumbnailAdapter.updateItemStatus(index, 3)

}
