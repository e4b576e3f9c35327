/*
 * Wraps one PreviewGalbeRioFragment action as a Runnable chosen by actionId: ids 0 to 2 call
 * showBannerAd(true), 3 calls discardLoadingDialog, and any other id calls
 * showLoadingDialog(false).
 */
package app.selvadex

import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

class PreviewActionRunnable(
    private val fragment: PreviewGalbeRioFragment,
    private val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> fragment.mainActivity?.showBannerAd(true)
            1 -> fragment.mainActivity?.showBannerAd(true)
            2 -> fragment.mainActivity?.showBannerAd(true)
            // Does nothing when the fragment has no activity.
            3 -> fragment.activity?.let { fragment.discardLoadingDialog(it) }
            else -> fragment.showLoadingDialog(false)
        }
    }
}
