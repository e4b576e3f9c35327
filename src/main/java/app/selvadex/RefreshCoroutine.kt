package app.selvadex

import android.content.Context

class RefreshCoroutine(
    private val owner: PreviewGalbeRioViewModel,
    private val appContext: Context,
    private val itemId: Long
) {
    suspend fun run() {
        // watermarkVisible is read when this runs, not when it was scheduled.
        owner.repository.syncItem(appContext, itemId, owner.watermarkVisible)
    }
}
