/*
 * Runs one fragment action per variant: 0 shows the banner ad, 1 and 2 mark the internet as
 * available, 3 as unavailable, and 4 or any other value runs the scheduled update.
 */
package app.eldero

import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

class TalneDorRunnable(
    @JvmField val fragment: TalneDorResultFragment,
    @JvmField val variant: Int
) : Runnable {

    override fun run() {
        when (variant) {
            0 -> fragment.mainActivity?.showBannerAd(true)
            1 -> fragment.updateInternetUi(isAvailable = true)
            2 -> fragment.updateInternetUi(isAvailable = true)
            3 -> fragment.updateInternetUi(isAvailable = false)
            4 -> TalneDorResultFragment.runScheduledUpdate(fragment)
            else -> TalneDorResultFragment.runScheduledUpdate(fragment)
        }
    }
}
