package permissions

/** The result of a permission request a screen waits for (the edit screen, the enhance preview). */
interface PermissionListener {
    fun onPermissionGranted()
    fun onPermissionNotGranted()
}
