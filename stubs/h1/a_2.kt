// WorkManager's ConstraintTrackingWorker log tag under its shrunk name.
package h1

import androidx.work.Logger

object a_2 {
    @JvmField
    val a: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
