// Stand-in for the shrunk name of a Play services task failure listener (play-services-tasks'
// OnFailureListener shape).
package r3

interface ActivityCallback {
    fun onFailure(e: Exception)
}
