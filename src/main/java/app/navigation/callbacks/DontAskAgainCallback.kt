/*
 * Handles the Boolean passed back through requestStorageAccess, which PermissionResultHandler
 * calls with a new instance whose mode records which storage request was denied and on which SDK
 * band. A true value sets the shared BaseFragment.isLoaded flag, and a false value is forwarded to
 * the owner's adHelper as a denial. Modes 0 to 5 run the same steps and differ only in the mode
 * value the instance was built with.
 */
package app.navigation.callbacks

import android.util.Log

/**
 * Implements the function type (Boolean) -> Unit, so an instance can be passed wherever a plain
 * lambda callback is expected; mode only selects a branch in invoke.
 */
class DontAskAgainCallback(
    val owner: BaseFragment,
    val mode: Int
) : (Boolean) -> Unit {

    /**
     * Any mode outside 0 to 4, including negative values, falls to the else branch, which is
     * labelled as mode 5.
     */
    override fun invoke(checkUserRequestedDon_tAskAgain: Boolean) {
        when (mode) {

            // ─────────────────────────────────────────────
            // Mode 0: Storage API 12 (S)
            // ─────────────────────────────────────────────
            0 -> {
                Log.d("Permissions", "checkUserRequestedDon'tAskAgain:  $checkUserRequestedDon_tAskAgain ")
                // isLoaded is reached through the class name, so the true case changes a value
                // shared by every fragment, not just owner. When adHelper is null, the false case
                // does nothing beyond the log line.
                if (checkUserRequestedDon_tAskAgain) BaseFragment.isLoaded = true
                else owner.adHelper?.onPermissionDenied()
            }

            // ─────────────────────────────────────────────
            // Mode 1: Storage API 11-10 (Q-R)
            // ─────────────────────────────────────────────
            1 -> {
                Log.d("Permissions", "checkUserRequestedDon'tAskAgain:  $checkUserRequestedDon_tAskAgain ")
                if (checkUserRequestedDon_tAskAgain) BaseFragment.isLoaded = true
                else owner.adHelper?.onPermissionDenied()
            }

            // ─────────────────────────────────────────────
            // Mode 2: Storage API <= 9 (pre-Q)
            // ─────────────────────────────────────────────
            2 -> {
                Log.d("Permissions", "checkUserRequestedDon'tAskAgain:  $checkUserRequestedDon_tAskAgain ")
                if (checkUserRequestedDon_tAskAgain) BaseFragment.isLoaded = true
                else owner.adHelper?.onPermissionDenied()
            }

            // ─────────────────────────────────────────────
            // Mode 3: Read Storage API 12 (S)
            // ─────────────────────────────────────────────
            3 -> {
                Log.d("Permissions", "checkUserRequestedDon'tAskAgain:  $checkUserRequestedDon_tAskAgain ")
                if (checkUserRequestedDon_tAskAgain) BaseFragment.isLoaded = true
                else owner.adHelper?.onPermissionDenied()
            }

            // ─────────────────────────────────────────────
            // Mode 4: Read Storage API 11-10 (Q-R)
            // ─────────────────────────────────────────────
            4 -> {
                Log.d("Permissions", "checkUserRequestedDon'tAskAgain:  $checkUserRequestedDon_tAskAgain ")
                if (checkUserRequestedDon_tAskAgain) BaseFragment.isLoaded = true
                else owner.adHelper?.onPermissionDenied()
            }

            // ─────────────────────────────────────────────
            // Mode 5: Read Storage API <= 9 (pre-Q)
            // ─────────────────────────────────────────────
            else -> {
                Log.d("Permissions", "checkUserRequestedDon'tAskAgain:  $checkUserRequestedDon_tAskAgain ")
                if (checkUserRequestedDon_tAskAgain) BaseFragment.isLoaded = true
                else owner.adHelper?.onPermissionDenied()
            }
        }
    }
}
