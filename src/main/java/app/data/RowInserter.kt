package app.data

/**
 * The splash's start-up call (RowInserter.insert() when its view is created). Only the call is
 * left in the tree, no body: it does nothing here.
 */
object RowInserter {
    @JvmStatic
    fun insert() {
    }
}
