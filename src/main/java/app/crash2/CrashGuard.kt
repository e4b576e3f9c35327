/*
 * Records the objects passed to reportCrash while enabled is true, and saves a CrashShield report
 * of the cause when D_2.c() returns true. Recorded objects sit in a weak set, so isReported stops
 * finding one once it is garbage collected.
 */
package app.crash2

import app.analyzer.WriteBitmapCoroutine
import app.instrument.AppConfig
import app.report.ReportType
import com.facebook.D_2
import com.facebook.n_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmField
    val reportedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(
        id: Any,
        cause: Throwable?,
    ) {
        // While the guard is disabled nothing is recorded, so isReported returns false for every
        // id.
        if (!enabled) return

        reportedObjects.add(id)

        n_2.a
        if (D_2.c()) {
            WriteBitmapCoroutine.analyze(cause)
            AppConfig
                .create(cause, ReportType.CrashShield)
                .save()
        }
    }

    @JvmStatic
    fun isReported(id: Any): Boolean = id in reportedObjects

    // The inlined SDK start in MainActivity calls the guard under these names.
    @JvmStatic
    fun isCrashing(id: Any): Boolean = isReported(id)

    @JvmStatic
    fun handleThrowable(id: Any, cause: Throwable?) = reportCrash(id, cause)
}
