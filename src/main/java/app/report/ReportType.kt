package app.report

/** The kind of an instrument report, as the crash handler and the crash guard name it. */
enum class ReportType {
    CrashReport,
    CrashShield,
}
