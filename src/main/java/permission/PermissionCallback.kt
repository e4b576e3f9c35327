package permission

/**
 * The result of a storage or camera permission request a screen waits for. The screens name the
 * refusal onPermissionNotGranted (edit, enhance preview) or onPermissionDenied (colorize result).
 */
interface PermissionCallback {
    fun onPermissionGranted()
    fun onPermissionNotGranted() {}
    fun onPermissionDenied() = onPermissionNotGranted()
}
