package app.crash

import ads.AdManager
import app.instrument.AppConfig
import app.config.LifecycleTask
import app.analyzer.WriteBitmapCoroutine
import app.report.ReportType

/**
 * Uncaught exception handler that reports crashes whose cause chain contains a matching
 * stack frame, then hands the crash on to the previous handler.
 */
class CrashReportHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {
        val _recentReports = AdManager(16)

        var instance: CrashReportHandler? = null
    }

    /**
     * Walks the cause chain looking for a reportable frame, then always passes the crash to
     * defaultHandler whether or not it was reported. With a null defaultHandler nothing runs after
     * the report.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var previous: Throwable? = null
        var cause: Throwable? = throwable
        var shouldReport = false

        // Traverse the cause chain, stopping when a cause refers back to itself
        while (cause != null && cause !== previous && !shouldReport) {
            val stackTrace = cause.stackTrace
            for (element in stackTrace) {
                if (LifecycleTask.isReportableFrame(element)) {
                    shouldReport = true
                    break
                }
            }
            previous = cause
            cause = cause.cause
        }

        if (shouldReport) {
            // The top-level throwable is recorded and reported, even when the matching frame came
            // from a deeper cause.
            WriteBitmapCoroutine.analyze(throwable)

            AppConfig.create(
                throwable, ReportType.CrashReport
            ).save()
        }

        // Let the default crash handler process the crash
        defaultHandler?.uncaughtException(thread, throwable)
    }

}
