/*
 * Passes the activity's lifecycle to X_2.h, with a block that runs viewModelStateCoroutine for the
 * same activity.
 */
package app.main

import androidx.lifecycle.X_2
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity

suspend fun lifecycleWaitCoroutine(activity: MainActivity) {
    X_2.h(activity.lifecycle) { viewModelStateCoroutine(activity) }
}
