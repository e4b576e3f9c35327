/*
 * Reads the stored status for photoId and, for 1, 2 or 3, writes it as the fragment's
 * enhanceLevel. A null DAO or any other value leaves the level as it was. Nothing is loaded and
 * isEnhanceOpen is not touched.
 */
package ui.preview

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

class SyncLevelOnlyJob(
    private val context: Context,
    private val photoId: Long,
    private val fragment: ColorizeResultFragment
) {
    fun run() {
        val dao = AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()
        when (dao?.getStatus(photoId)) {
            1 -> fragment.enhanceLevel = 1
            2 -> fragment.enhanceLevel = 2
            3 -> fragment.enhanceLevel = 3
        }
    }
}
