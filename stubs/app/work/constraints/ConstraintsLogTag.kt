// Stand-in for WorkManager 2.9's WorkConstraintsTracker log tag as the shrunk code names it (the
// served 2.8.1 keeps its tag private).
package app.work.constraints

import androidx.work.Logger

object WorkConstraintsTrackers {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
