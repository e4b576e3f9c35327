/*
 * Logs, waits 200 ms, then, if this share screen is still the current destination, shows an error
 * toast and pops back to the home destination.
 */
package app.share.inflate

import androidx.navigation.fragment.findNavController
import app.bitmap.logValue
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.bulk_enhancer.share.FenneTraShareFragment
import kotlinx.coroutines.delay

internal suspend fun shareHintCoroutine(fragment: FenneTraShareFragment) = object {

    suspend fun invoke() {
        logValue("displayImages: No further movement", fragment.logTag)
        delay(200L)
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == R.id.fenneTraShareFragment) {
            // Without a context the toast is skipped, but the pop still happens.
            fragment.context?.let { fragment.showToast(it.getString(R.string.something_went_wrong)) }
            navController.popBackStack(R.id.homeFragment, false)
        }
    }
}.invoke()
