/*
 * Performs one ColorizeResultFragment action. Kinds 0 to 2 each show the banner ad, 3 and 4 call
 * updateUI with true and false, and any other kind discards the loading dialog.
 */
package ui.preview

import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

// kind selects which fragment action this runnable performs
class ColorizeResultRunnable(private val fragment: ColorizeResultFragment, private val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> fragment.mainActivity?.showBannerAd(true)

            1 -> fragment.mainActivity?.showBannerAd(true)

            2 -> fragment.mainActivity?.showBannerAd(true)

            3 -> fragment.updateUI(true)

            4 -> fragment.updateUI(false)

            else -> fragment.discardLoadingDialog()
        }
    }
}
