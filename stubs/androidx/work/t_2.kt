// WorkManager's Logger (served) under its shrunk name: d() is Logger.get(), a(tag, message) its
// debug line, b(tag, message) its error line and a its level.
package androidx.work

class t_2 private constructor(private val logger: Logger) {
    fun a(tag: String, message: String) = logger.debug(tag, message)

    /** The error line. */
    fun b(tag: String, message: String) = logger.error(tag, message)

    /** The lowest level that the logcat logger writes. */
    val a: Int
        get() = Logger.LogcatLogger::class.java.getDeclaredField("mLoggingLevel")
            .apply { isAccessible = true }.getInt(logger)

    companion object {
        @JvmStatic
        fun d(): t_2 = t_2(Logger.get())
    }
}
