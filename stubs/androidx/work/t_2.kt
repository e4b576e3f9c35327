// WorkManager's Logger (served) under its shrunk name: d() is Logger.get(), a(tag, message) its
// debug line.
package androidx.work

class t_2 private constructor(private val logger: Logger) {
    fun a(tag: String, message: String) = logger.debug(tag, message)

    companion object {
        @JvmStatic
        fun d(): t_2 = t_2(Logger.get())
    }
}
