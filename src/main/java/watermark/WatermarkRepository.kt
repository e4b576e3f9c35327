package watermark

import android.content.Context
import app.data.dao.BooleanUpdateTask
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation

/**
 * Stores the colorize result's creation (loadAd) and writes its watermark flag
 * (ColorizeCreation.hasWatermark); the colorize result's view model knows it as its guard.
 */
class WatermarkRepository {
    suspend fun updateWatermark(context: Context, creationId: Long, hasWatermark: Boolean) {
        val dao = AIEnhancerDB.getDatabase(context)?.colorizeCreationDao() ?: return
        b_2.e(dao.database, BooleanUpdateTask(dao, hasWatermark, creationId, 2))
    }

    /**
     * The colorize result as a new ColorizeCreation row (isSelected 1, not saved yet) under
     * collectionKey; callback gets true once it is stored.
     */
    suspend fun loadAd(
        collectionKey: Long,
        context: Context,
        callback: (Any?) -> Unit,
        originalImg: String,
        colorizedImg: String,
        hasWatermark: Boolean
    ) {
        val dao = AIEnhancerDB.getDatabase(context)?.colorizeCreationDao() ?: return
        dao.insert(ColorizeCreation(collectionKey, originalImg, colorizedImg, null, null, 1,
            false, false, false, null, null, null, hasWatermark))
        callback(true)
    }
}
