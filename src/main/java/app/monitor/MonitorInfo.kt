package app.monitor

/**
 * Which close view dismissed the bulk-edit proceed dialog: the dialog resets it to 0 when shown,
 * DismissDialogAction records 1 (proceed), 2 (save all) or 0 (cancel), and ProceedDismissListener
 * reads it back. counter, mode and getState() are the one value under the names its users give it.
 */
object MonitorInfo {
    var counter: Int = 0
    var mode: Int
        get() = counter
        set(value) {
            counter = value
        }

    fun getState(): Int = counter
}
