/*
 * Both methods fetch one creation DAO from AIEnhancerDB and pass its database to b_2.e with a
 * BooleanUpdateTask holding the DAO, the flag, the creation id and a table tag (0 or 1).
 */
package ads

import android.content.Context
import app.data.dao.BooleanUpdateTask
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB

/**
 * Writes a saved creation's watermark flag. kind picks the table: 1 face swap (GalbeRioCreation),
 * 2 background removal (TalneDorCreation).
 */
class AdManager(val kind: Int) {
    suspend fun updateGalbeRioCreation(context: Context, creationId: Long, hasWatermark: Boolean) {
        val dao = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao() ?: return
        b_2.e(dao.database, BooleanUpdateTask(dao, hasWatermark, creationId, 0))
    }

    suspend fun updateCreationInDb(context: Context, creationId: Long, hasWatermark: Boolean) {
        // Any kind other than 1 takes the second table with tag 1. If getDatabase returns null,
        // nothing is written and the call returns without error.
        if (kind == 1) return updateGalbeRioCreation(context, creationId, hasWatermark)
        val dao = AIEnhancerDB.getDatabase(context)?.talneDorCreationDao() ?: return
        b_2.e(dao.database, BooleanUpdateTask(dao, hasWatermark, creationId, 1))
    }
}
