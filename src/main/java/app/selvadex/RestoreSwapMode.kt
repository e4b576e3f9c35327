/*
 * Copies the record's stored selection state into the fragment's pendingEnhanceType, without
 * touching enhanceOpened or loading any image.
 */
package app.selvadex

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

suspend fun restoreSwapMode(context: Context, it: Long, fragment: PreviewGalbeRioFragment) {
    val nextStep = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(
        it,
    )
    // Any other value, or null from a missing database, leaves pendingEnhanceType as it was.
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
