/*
 * Decides at construction a memory fraction of 0.15 on low-RAM devices and 0.2 otherwise, with
 * inBitmapEnabled and hardwareEnabled set to true.
 */
package memory

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat
import imageutil.BitmapUtils

class MemoryPolicy(val context: Context) {

    val memoryFraction: Double
    val inBitmapEnabled: Boolean

    val hardwareEnabled: Boolean

    init {
        val bitmapConfigs = BitmapUtils.bitmapConfigs
        // Smaller share of memory on low-RAM devices
        memoryFraction = try {
            // The !! turns a missing service into a NullPointerException, which the catch below
            // maps to 0.2 like any other failure.
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (activityManager.isLowRamDevice) 0.15 else 0.2
        } catch (e: Exception) {
            0.2
        }
        inBitmapEnabled = true
        hardwareEnabled = true
    }

}
