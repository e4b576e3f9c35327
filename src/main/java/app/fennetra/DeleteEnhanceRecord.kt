/*
 * Deletes the record stored under a creation time, then updates that creation time's name to the
 * action; each call is skipped when the database or DAO is null.
 */
package app.fennetra

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB

suspend fun FenneTraViewModel.deleteEnhanceRecord(context: Context, creationTime: Long, action: String) {
    AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.delete(creationTime)
    AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.updateName(
        creationTime,
        action
    )
}
