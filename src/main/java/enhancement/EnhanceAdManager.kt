package enhancement

import android.content.Context
import app.data.dao.BooleanUpdateTask
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB

/**
 * Writes an enhance creation's watermark flag (EnhanceCreation.hasWatermark).
 */
class EnhanceAdManager(val kind: Int) {
    suspend fun updateEnhanceCreation(context: Context, creationId: Long, hasWatermark: Boolean) {
        val dao = AIEnhancerDB.getDatabase(context)?.enhanceCreationDao() ?: return
        b_2.e(dao.database, BooleanUpdateTask(dao, hasWatermark, creationId, 3))
    }
}
