package enhancement

import android.content.Context
import app.data.dao.BooleanUpdateTask
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

/**
 * Stores the preview's enhance creation (loadAd) and writes its watermark flag
 * (EnhanceCreation.hasWatermark); the preview's view model knows it as its guard.
 */
class EnhanceAdManager(val kind: Int) {
    suspend fun updateEnhanceCreation(context: Context, creationId: Long, hasWatermark: Boolean) {
        val dao = AIEnhancerDB.getDatabase(context)?.enhanceCreationDao() ?: return
        b_2.e(dao.database, BooleanUpdateTask(dao, hasWatermark, creationId, 3))
    }

    /**
     * The preview's first result as a new EnhanceCreation row (isSelected 1, not saved yet) under
     * collectionKey; callback gets true once it is stored.
     */
    suspend fun loadAd(
        collectionKey: Long,
        context: Context,
        callback: (Any?) -> Unit,
        originalImg: String,
        enhancedImg: String,
        hasWatermark: Boolean
    ) {
        val dao = AIEnhancerDB.getDatabase(context)?.enhanceCreationDao() ?: return
        dao.insert(EnhanceCreation(collectionKey, originalImg, enhancedImg, null, 1, false, false, null, null, hasWatermark))
        callback(true)
    }
}
