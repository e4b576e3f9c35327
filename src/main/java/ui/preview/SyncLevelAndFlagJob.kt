/*
 * Copies the stored status for photoId into the fragment. Statuses 1, 2 and 3 become the same
 * enhanceLevel and set isEnhanceOpen to true. A null DAO or any other value leaves both fields
 * unchanged. No image is loaded, so callers must start any image update themselves.
 */
package ui.preview

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

class SyncLevelAndFlagJob(
    private val context: Context,
    private val photoId: Long,
    private val fragment: ColorizeResultFragment
) {
    fun run() {
        val dao = AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()
        // A null DAO yields a null subject, which matches no branch.
        when (dao?.getStatus(photoId)) {
            1 -> {
                fragment.enhanceLevel = 1
                fragment.isEnhanceOpen = true
            }
            2 -> {
                fragment.enhanceLevel = 2
                fragment.isEnhanceOpen = true
            }
            3 -> {
                fragment.enhanceLevel = 3
                fragment.isEnhanceOpen = true
            }
        }
    }
}
