/*
 * Copies the record's stored selection state into the fragment's pendingEnhanceType. enhanceOpened
 * is left alone and no image is loaded.
 */
package app.selvadex

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

suspend fun restoreSwapModeCopy(context: Context, it: Long, fragment: PreviewGalbeRioFragment) {
    val nextStep = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(
        it,
    )
    // States outside 1 to 3, or null when the database is missing, leave pendingEnhanceType
    // unchanged.
    when (nextStep) {
        1 -> {
            fragment.pendingEnhanceType = 1
        }

        2 -> {
            fragment.pendingEnhanceType = 2
        }

        3 -> {
            fragment.pendingEnhanceType = 3
        }
    }
}
