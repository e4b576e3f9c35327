// Stand-in for the shrunk kotlin-stdlib PlatformImplementations (internal to the stdlib): the base whose
// a(cause, exception) attaches exception to cause as suppressed.
package h9

open class b_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    open fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
