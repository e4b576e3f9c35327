package app.selvadex

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

/**
 * On the first click, sets enhanceOpened, remembers the stored state and opens that mode. Later
 * clicks always open mode 2.
 */
suspend fun initDoubleSwapClicks(context: Context, it: Long, fragment: PreviewGalbeRioFragment) {
    val nextStep = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.getSelectedState(
        it,
    )
    when (nextStep) {
        1 -> {
            if (fragment.enhanceOpened) {
                PreviewGalbeRioFragment.startEnhance(fragment, 2, 6)
            } else {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 1
                PreviewGalbeRioFragment.startEnhance(fragment, 1, 6)
            }
        }

        2 -> {
            // Stored state 2 already matches this action, so repeat clicks after enhanceOpened do
            // nothing.
            Log.d("PreviewGalbeRioFragment", "initClicks: Already 2x")
            if (!fragment.enhanceOpened) {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 2
                PreviewGalbeRioFragment.startEnhance(fragment, 2, 6)
            }
        }

        3 -> {
            if (fragment.enhanceOpened) {
                PreviewGalbeRioFragment.startEnhance(fragment, 2, 6)
            } else {
                fragment.enhanceOpened = true
                fragment.pendingEnhanceType = 3
                PreviewGalbeRioFragment.startEnhance(fragment, 3, 6)
            }
        }

        else -> {
            Log.d("PreviewGalbeRioFragment", "initClicks: why 0 !!")
        }
    }
}
