// Stand-in for the failure messages of Firebase Crashlytics' thread checks (not served): background names
// the thread that a background-only call ran on.
package app.threading

class ThreadCheckMessage private constructor(private val expected: String) : () -> String {
    override fun invoke(): String = "Expected a $expected thread, ran on ${Thread.currentThread().name}"

    companion object {
        @JvmField
        val background = ThreadCheckMessage("background")
    }
}
