/*
 * Reads the stored status for photoId through the colorize-creation DAO and turns it into the
 * fragment's enhance state and a loadEnhancedImage call. When the enhance panel is closed,
 * statuses 1, 2 and 3 each open it, store the status as enhanceLevel and load that level. When it
 * is open, level 1 is loaded, except that status 1 loads nothing.
 */
package ui.preview

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

class InitClicksFromDbJob(
    private val context: Context,
    private val photoId: Long,
    private val fragment: ColorizeResultFragment
) {
    fun run() {
        val dao = AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()
        // A null DAO makes the subject null, so that case and any status outside 1 to 3 only log.
        when (dao?.getStatus(photoId)) {
            1 -> {
                Log.d("ColorizeResultFragment", "initClicks: Already Colorized")
                if (!fragment.isEnhanceOpen) {
                    fragment.isEnhanceOpen = true
                    fragment.enhanceLevel = 1
                    fragment.loadEnhancedImage(1)
                }
            }
            2 -> {
                // Loading level 1 here leaves enhanceLevel at the stored status, e.g. status 2
                // keeps enhanceLevel 2 while showing level 1.
                if (fragment.isEnhanceOpen) {
                    fragment.loadEnhancedImage(1)
                } else {
                    fragment.isEnhanceOpen = true
                    fragment.enhanceLevel = 2
                    fragment.loadEnhancedImage(2)
                }
            }
            3 -> {
                if (fragment.isEnhanceOpen) {
                    fragment.loadEnhancedImage(1)
                } else {
                    fragment.isEnhanceOpen = true
                    fragment.enhanceLevel = 3
                    fragment.loadEnhancedImage(3)
                }
            }
            else -> Log.d("ColorizeResultFragment", "initClicks: why 0!!")
        }
    }
}
