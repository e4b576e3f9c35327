package app.selvadex

import androidx.fragment.app.FragmentActivity as G_2
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

class FragmentActionRunnable(
    val fragment: PreviewGalbeRioFragment,
    val activity: G_2,
    val kind: Int
) : Runnable {
    override fun run() {
        // Every kind value leads to the same discardLoadingDialog call with this fragment and
        // activity.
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
