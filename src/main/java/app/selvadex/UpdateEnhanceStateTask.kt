/*
 * Reads one record's stored selected state from the database and re-applies it on the fragment by
 * calling the matching select1x, select2x or select3x.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

internal class UpdateEnhanceStateTask(
    private val context: Context,
    private val recordId: Long,
    private val fragment: PreviewGalbeRioFragment
) {
    suspend fun run() {
        val value: Int? = AIEnhancerDB.getDatabase(this.context)
            ?.galbeRioCreationDao()
            ?.getSelectedState(this.recordId)
        val fragment: PreviewGalbeRioFragment = this.fragment
        // A missing database, DAO or row counts as 0, which is only logged, like any value outside
        // 1 to 3.
        when (value ?: 0) {
            1 -> fragment.select1x()
            2 -> fragment.select2x()
            3 -> fragment.select3x()
            else -> Log.d("PreviewGalbeRioFragment", "initClicks: why 0 !!")
        }
    }
}
