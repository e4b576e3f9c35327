package results

/** What ServiceRouter.insertFaceSwappedImg reports when its insert is done. */
fun interface InsertResultCallback {
    fun invoke(inserted: Boolean)
}
