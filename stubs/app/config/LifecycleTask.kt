// Stand-in for the Facebook SDK's instrument utility (shrunk): a stack frame is reportable when it is the
// SDK's own code.
package app.config

object LifecycleTask {
    @JvmStatic
    fun isReportableFrame(element: StackTraceElement): Boolean = element.className.startsWith("com.facebook.")
}
