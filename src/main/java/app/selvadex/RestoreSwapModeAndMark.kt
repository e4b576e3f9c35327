/*
 * Copies the record's stored selection state into pendingEnhanceType and sets the fragment's
 * enhanceOpened to true, without loading any image.
 */
package app.selvadex

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

suspend fun restoreSwapModeAndMark(context: Context, it: Long, fragment: PreviewGalbeRioFragment) {
    val nextStep = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(
        it,
    )
    // Both fields change only for states 1 to 3. Null from a missing database, or any other value,
    // leaves them as they were.
    when (nextStep) {
        1 -> {
            fragment.pendingEnhanceType = 1
            fragment.enhanceOpened = true
        }

        2 -> {
            fragment.pendingEnhanceType = 2
            fragment.enhanceOpened = true
        }

        3 -> {
            fragment.pendingEnhanceType = 3
            fragment.enhanceOpened = true
        }
    }
}
