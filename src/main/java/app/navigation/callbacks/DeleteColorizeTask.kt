package app.navigation.callbacks

/**
 * Holds the callback that BaseFragment's storage-permission launchers report to: true when the
 * asked access was granted. Until a screen sets it, results go nowhere.
 */
object DeleteColorizeTask {
    @JvmStatic
    var permissionCallback: (Boolean) -> Unit = {}
}
