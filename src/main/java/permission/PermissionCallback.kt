package permission

/** The result of a storage permission request a screen waits for (the colorize result's save). */
interface PermissionCallback {
    fun onPermissionGranted()
    fun onPermissionDenied()
}
