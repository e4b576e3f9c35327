/*
 * Reads the stored selected state of one record from the database and copies it into the
 * fragment's pendingEnhanceType.
 */
package app.selvadex

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

internal class LoadEnhanceModeTask(
    private val context: Context,
    private val recordId: Long,
    private val fragment: PreviewGalbeRioFragment
) {
    suspend fun run() {
        val value: Int? = AIEnhancerDB.getDatabase(this.context)
            ?.galbeRioCreationDao()
            ?.getSelectedState(this.recordId)
        // A missing database, DAO or row counts as 0. Only 1, 2 and 3 are copied, so any other
        // value leaves pendingEnhanceType unchanged.
        when (value ?: 0) {
            1 -> this.fragment.pendingEnhanceType = 1
            2 -> this.fragment.pendingEnhanceType = 2
            3 -> this.fragment.pendingEnhanceType = 3
        }
    }
}
