package app.task

import android.app.Activity

/**
 * Posted by ThemeChangeAction below API 28 to recreate the activity once the new theme is stored.
 */
class ActivityRestartTask(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        activity.recreate()
    }
}
