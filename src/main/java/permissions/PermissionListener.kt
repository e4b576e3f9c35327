package permissions

/** The edit screen's and the preview's name for the permission callback. */
typealias PermissionListener = permission.PermissionCallback
