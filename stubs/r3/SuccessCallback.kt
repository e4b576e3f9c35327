// Stand-in for the shrunk name of a second failure listener of a library task, same shape.
package r3

interface SuccessCallback {
    fun onFailure(e: Exception)
}
