package watermark

import android.content.Context
import app.data.dao.BooleanUpdateTask
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB

/**
 * Writes a colorize creation's watermark flag (ColorizeCreation.hasWatermark).
 */
class WatermarkRepository {
    suspend fun updateWatermark(context: Context, creationId: Long, hasWatermark: Boolean) {
        val dao = AIEnhancerDB.getDatabase(context)?.colorizeCreationDao() ?: return
        b_2.e(dao.database, BooleanUpdateTask(dao, hasWatermark, creationId, 2))
    }
}
