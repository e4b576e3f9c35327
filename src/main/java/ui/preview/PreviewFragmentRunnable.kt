/*
 * Maps a type code to a preview fragment action when posted as a Runnable.
 */
package ui.preview

import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment

class PreviewFragmentRunnable(private val fragment: PreviewFragment, private val type: Int) :
    Runnable {
    /**
     * Codes 0 to 2 show the banner ad, and do nothing if mainActivity is null. Code 3 shows the
     * content and 4 hides it. Code 5 and any other value discard the loading dialog.
     */
    override fun run() {
        when (type) {
            0 -> {
                fragment.mainActivity?.showBannerAd(true)
            }

            1 -> {
                fragment.mainActivity?.showBannerAd(true)
            }

            2 -> {
                fragment.mainActivity?.showBannerAd(true)
            }

            3 -> {
                fragment.setContentVisible(true)
            }

            4 -> {
                fragment.setContentVisible(false)
            }

            5 -> {
                fragment.discardLoadingDialog()
            }

            else -> {
                fragment.discardLoadingDialog()
            }
        }
    }
}
