package app.permissions

/**
 * What BaseFragment's storage-permission handlers tell the screen that asked: the access was
 * granted, or refused.
 */
interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}
