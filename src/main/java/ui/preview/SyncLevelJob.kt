/*
 * Sets the fragment's enhanceLevel to the stored status for photoId when it is 1, 2 or 3. A null
 * DAO or any other status changes nothing, and isEnhanceOpen and the images are left alone.
 */
package ui.preview

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

class SyncLevelJob(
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
