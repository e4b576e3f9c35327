/*
 * Marks the image at position as enhanced. It copies the last pending upscale result and the last
 * result path into its BulkImage and builds the final URL from AppConfig.baseUrl plus the result's
 * data. It then sets status 3 on both the model and its thumbnail.
 */
package app.bulkedit

import com.gardevex.aiphotoenhancer.models.BulkImage
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment
import app.config.AppConfig

suspend fun finalizeEnhancedImageCoroutine(fragment: FenneTraEditFragment, position: Int) {
    with(fragment) {
        FenneTraEditFragment.launchImageLoad(this)
        val model = bulkViewModel.images[position] as BulkImage
        // last() throws on an empty list, so pendingItems and resultPaths each need an entry
        // first.
        val upscaledImage = editViewModel.pendingItems.last() as UpscaledImage?
        val originalPath = editViewModel.resultPaths.last() as String?
        model.enhancedImage = upscaledImage
        model.originalImagePath = originalPath
        model.finalResponseImage = AppConfig.baseUrl + upscaledImage?.data
        model.imageStatus = 3

        thumbnailAdapter.updateStatus(position, 3)
    }
}
