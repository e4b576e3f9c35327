/*
 * Runnable that asks the fragment to dismiss its loading dialog for the given activity when it
 * runs.
 */
package app.selvadex

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

class FragmentActionRunnable(
    val fragment: PreviewGalbeRioFragment,
    val activity: FragmentActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        // Every kind value, 0 or otherwise, ends in the same call.
        when (kind) {
            0 -> {
                fragment.discardLoadingDialog(activity)
            }

            else -> {
                fragment.discardLoadingDialog(activity)
            }
        }

    }
}
