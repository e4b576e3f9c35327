/*
 * Copies the newest upscaled image and newest original path from the edit view model into the bulk
 * image at index. It builds that image's final URL from the configured prefix and marks the image
 * and its thumbnail with status 3.
 */
package app.bulkedit

import app.config.AppConfig
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

fun applyEnhancedImage(fragment: FenneTraEditFragment, index: Int) {
    FenneTraEditFragment.loadImage3(fragment)
    val bulkImage = fragment.bulkViewModel.bulkImages[index]
    val responseImage = fragment.editViewModel.upscaledImages.last()
    bulkImage.enhancedImage = responseImage
    bulkImage.originalImagePath = fragment.editViewModel.originalImagePaths.last() as String
    val builder = StringBuilder()
    builder.append(AppConfig.imageUrlPrefix)
    val enhancedImage = bulkImage.enhancedImage
    // If enhancedImage is null, append writes the text "null", so the URL ends in null.
    builder.append(enhancedImage?.data)
    bulkImage.finalResponseImage = builder.toString()
    bulkImage.imageStatus = 3
    fragment.thumbnailAdapter.updateStatus(index, 3)
}
