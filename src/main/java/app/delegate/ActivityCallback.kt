package app.delegate

import androidx.fragment.app.FragmentActivity
import app.bulkedit.BulkEditLambda
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.edit.FenneTraEditFragment

/**
 * Taps on the bulk editor's cards (kind 14, target the editor): a card that is enhanced (3) or
 * saved (5) opens its before/after preview once its result is loaded (BulkEditLambda case 1).
 */
class ActivityCallback(val target: Any, val kind: Int) {
    fun onItemClick(position: Int, state: Int) {
        val fragment = target as FenneTraEditFragment
        val activity: FragmentActivity = fragment.activity ?: return
        val context = fragment.context ?: return
        BulkEditLambda(fragment, activity, context, position, 1).invoke(0)
    }

    /**
     * Its role as an interstitial load's callback (InterstitialAds): target is the caller's
     * (Int) -> Unit, told 1 when an ad was loaded and 0 when not.
     */
    constructor(loaded: (Int) -> Unit) : this(loaded, 0)

    @Suppress("UNCHECKED_CAST")
    fun onLoadResult(success: Boolean) {
        (target as (Int) -> Unit).invoke(if (success) 1 else 0)
    }
}
