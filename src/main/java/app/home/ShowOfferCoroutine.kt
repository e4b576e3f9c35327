/*
 * Copies the app run count into a second preference key and waits a second. It then opens the
 * premium screen, but only if the home screen is still the current navigation destination.
 */
package app.home

import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.home.HomeFragment
import kotlinx.coroutines.delay

internal suspend fun showOfferCoroutine(fragment: HomeFragment) {
    val appHolder = fragment.appPreferences
    // A missing APP_RUN_COUNT reads as 0, so ALTERNATIVE_RUN_COUNT is then stored as 0.
    val runCount = fragment.appPreferences.context.getSharedPreferences("app_data", 0).getInt("APP_RUN_COUNT", 0)
    val editor = appHolder.context.getSharedPreferences("app_data", 0).edit()
    editor.putInt("ALTERNATIVE_RUN_COUNT", runCount).apply()
    editor.apply()
    delay(1000L)
    Log.d("HomeFragment", "onCreateView: showing offer 50 on 3rd Run")
    val navController = NavHostFragment.findNavController(fragment)
    val navDestination = navController.currentDestination
    // The check keeps the premium screen from opening if the user has already left home during the
    // wait.
    if (navDestination != null && navDestination.id == R.id.homeFragment) {
        MainActivity.lastEventName = "home"
        MainActivity.isSplashShown = true
        navController.navigate(R.id.premiumFragment, null, null)
    }
}
