/*
 * Restores the quality selection in ColorizeResultFragment from the creation's stored status: 1
 * selects original, 2 selects 2x and 3 selects 3x. Any other status, including null when the
 * database or DAO is missing, is only logged.
 */
package ui.preview

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

suspend fun updateButtonState(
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
        1 -> fragment.selectOriginalQuality()
        2 -> fragment.selectEnhance2x()
        3 -> fragment.selectEnhance3x()
        else -> Log.d("ColorizeResultFragment", "initClicks: why 0 !!")
    }
}
