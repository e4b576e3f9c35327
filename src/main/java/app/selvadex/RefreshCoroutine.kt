/*
 * Asks the repository to update this item's stored creation with the view model's current
 * watermark visibility.
 */
package app.selvadex

import android.content.Context
import preview.PreviewViewModel
class RefreshCoroutine(
    private val owner: PreviewViewModel,
    private val appContext: Context,
    private val itemId: Long
) {
    suspend fun run() {
        owner.repository.updateGalbeRioCreation(appContext, itemId, owner.watermarkVisible)
    }
}
