package app.selvadex

import android.content.Context
import preview.PreviewViewModel as PreviewGalbeRioViewModel

class RefreshCoroutine(
    private val owner: PreviewGalbeRioViewModel,
    private val appContext: Context,
    private val itemId: Long
) {
    suspend fun run() {
        // watermarkVisible is read when this runs, not when it was scheduled.
        owner.repository.updateGalbeRioCreation(appContext, itemId, owner.watermarkVisible)
    }
}
