// Stand-in for OkHttp's TaskQueue.execute under its shrunk name: the named task runs at once.
package R9

object a_2 {
    @JvmStatic
    fun c(queue: Any, name: String, block: () -> Any?) {
        block()
    }
}
