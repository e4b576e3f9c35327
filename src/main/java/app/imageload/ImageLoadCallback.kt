package app.imageload

/** Hears how one image request ends: started, shown with its result, or failed. */
interface ImageLoadCallback {
    fun onStart()

    fun onSuccess(result: ImageResult) {}

    fun onError()
}
