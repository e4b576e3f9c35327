// Stand-in for a list-update callback the merged holder plays (RecyclerView's ListUpdateCallback
// under a shrunk name): told of inserted and removed positions.
package callbacks

interface StatusListener {
    fun onInsertedAt(i: Int)

    fun onRemovedAt(i: Int)
}
