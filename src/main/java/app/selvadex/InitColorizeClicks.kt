/*
 * Chooses which image the fragment loads from the record's stored selection state, for the handler
 * whose own image is state 1 (the original bitmap in loadGalbeRioImages). The fragment's
 * enhanceOpened flag and pendingEnhanceType carry the outcome between calls: the first call
 * follows the stored state, and later calls load image 1 unless it is already stored.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

suspend fun initColorizeClicks(context: Context, it: Long, fragment: PreviewGalbeRioFragment) {
    val nextStep = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(
        it,
    )
    // Example: stored 3 with enhanceOpened false sets pending to 3 and loads 3. The next call,
    // with the flag now true, loads 1. A null database or an unknown state only logs.
    when (nextStep) {
        1 -> {
            Log.d("PreviewGalbeRioFragment", "initClicks: Already Colorized")
            if (!fragment.enhanceOpened) {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 1
                fragment.loadImage(1)
            }
        }

        2 -> {
            if (fragment.enhanceOpened) {
                fragment.loadImage(1)
            } else {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 2
                fragment.loadImage(2)
            }
        }

        3 -> {
            if (fragment.enhanceOpened) {
                fragment.loadImage(1)
            } else {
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
