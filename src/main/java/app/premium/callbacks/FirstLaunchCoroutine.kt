/*
 * Reads the "first" value from the "app_data" preferences and, unless it equals "1", runs
 * PremiumDelayCoroutine's 1.5 s delay and then makes the fragment's close icon visible (visibility
 * 0 is View.VISIBLE).
 */
package app.premium.callbacks

import android.content.Context
import com.gardevex.aiphotoenhancer.ui.fragments.premium.PremiumV2Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FirstLaunchCoroutine(val fragment: PremiumV2Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appHolder = this.fragment.appHolder
        val value = if (appHolder != null) {
            appHolder.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                .getString("first", "1") as String
        } else {
            // With no appHolder the value is null, which is not "1", so the icon is still shown
            // after the delay.
            null
        }
        if (value != "1") {
            withContext(coroutine.context.U_2.b, PremiumDelayCoroutine())
            this.fragment.binding.closeIcon.setVisibility(0)
        }
    }
}
