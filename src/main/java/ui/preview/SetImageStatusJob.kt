/*
 * Writes a creation's status from the chosen mode: modes 2 and 3 are stored as given and any other
 * mode as 1. With no database, nothing is written.
 */
package ui.preview

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB

suspend fun setImageStatus(
    mode: Int,
    context: Context,
    id: Long,
) {
    val db = AIEnhancerDB.getDatabase(context)
    val enhanceDao = db?.colorizeCreationDao()
    when (mode) {
        2 -> enhanceDao?.updateStatus(2, id)
        3 -> enhanceDao?.updateStatus(3, id)
        else -> enhanceDao?.updateStatus(1, id)
    }
}
