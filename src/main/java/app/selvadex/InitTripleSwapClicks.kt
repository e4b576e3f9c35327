/*
 * Chooses which image the fragment loads from the record's stored selection state, for the handler
 * whose own image is state 3 (the saved bitmap in loadGalbeRioImages). enhanceOpened and
 * pendingEnhanceType on the fragment carry the outcome: the first call follows the stored state,
 * and later calls load image 3 unless it is already stored.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

suspend fun initTripleSwapClicks(context: Context, it: Long, fragment: PreviewGalbeRioFragment) {
    val nextStep = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(
        it,
    )
    // Example: stored 2 with enhanceOpened false sets pending to 2 and loads 2. The next call,
    // with the flag now true, loads 3. A null database or an unknown state only logs.
    when (nextStep) {
        1 -> {
            if (fragment.enhanceOpened) {
                fragment.loadImage(3)
            } else {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 1
                fragment.loadImage(1)
            }
        }

        2 -> {
            if (fragment.enhanceOpened) {
                fragment.loadImage(3)
            } else {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 2
                fragment.loadImage(2)
            }
        }

        3 -> {
            Log.d("PreviewGalbeRioFragment", "initClicks: Already 3x")
            if (!fragment.enhanceOpened) {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 3
                fragment.loadImage(3)
            }
        }

        else -> {
            Log.d("PreviewGalbeRioFragment", "initClicks: why 0!!")
        }
    }
}
