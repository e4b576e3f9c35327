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
}
