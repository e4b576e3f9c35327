/*
 * Reads the stored status of a colorize creation and copies it into the fragment's enhanceLevel.
 * Only statuses 1, 2 and 3 are copied; a missing database or DAO, or any other status, leaves
 * enhanceLevel unchanged.
 */
package ui.preview

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

suspend fun loadEnhancerStatus(
    context: Context,
    id: Long,
    fragment: ColorizeResultFragment,
) {
    val db = AIEnhancerDB.getDatabase(context)
    val enhanceDao = db?.colorizeCreationDao()
    val currentId = if (db == null || enhanceDao == null) {
        null
    } else {
        enhanceDao.getStatus(id)
    }
    when (currentId) {
        1 -> fragment.enhanceLevel = 1
        2 -> fragment.enhanceLevel = 2
        3 -> fragment.enhanceLevel = 3
    }
}
