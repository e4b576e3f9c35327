package app.navigation.callbacks

import android.os.Bundle
import android.support.v4.media.session.a_2
import android.util.Log
import com.gardevex.aiphotoenhancer.R

/**
 * This function is used to navigate to the given fragment.
 *
 * @param fragment the [BaseFragment] from which we want to navigate to the other.
 * @param fragmentId the [Int] of the fragment to navigate to.
 * @param useFragmentBase the [Int] of the fragment's action id that from where we want to navigate to.
 */
suspend fun navigateToFragmentTask(
    fragment: BaseFragment,
    fragmentId: Int,
    useFragmentBase: Int?,
    supportFragmentManager: Bundle?
) {
    // The 150 ms wait is outside the try. Cancelling the caller during it propagates and skips
    // navigation.
    kotlinx.coroutines.delay(150)
    try {
        val navController = a_2.j(fragment)
        val currentDestination = navController.currentDestination
        // Already at the target, so there is nothing to do.
        if (currentDestination?.id == fragmentId) return
        // Pops back when the destination is already on the back stack, else navigates to it.
        val navigatedToTheDirectFragment = try {
            navController.getBackStackEntry(fragmentId)
            true
        } catch (e: Exception) {
            false
        }
        if (navigatedToTheDirectFragment) {
            // With inclusive false, the target entry is kept and everything above it is removed.
            navController.popBackStack(fragmentId, false)
        } else {
            try {
                // A null action id throws here, and the catch then navigates by the destination id
                // instead.
                navController.navigate(useFragmentBase!!, supportFragmentManager, fragment.navOptions)
            } catch (e: Exception) {
                Log.i("navigateToFragment", "Excp: ${e.message}")
                navController.navigate(fragmentId, supportFragmentManager, fragment.navOptions)
            }
        }
    } catch (e: Exception) {
        // The msg_loading toast is shown only while the fragment still has a context.
        fragment.context?.getString(R.string.msg_loading)?.let { fragment.showToast(it) }
        Log.i("TAG", "navigateToFragment: ", e)
    }
}
