/*
 * Does work for a SavedFragment, chosen by kind. Kind 0 inflates the saved-tabs binding, and any
 * kind other than 0 or 1 builds an AppContextHolder from the fragment's binding context. Kind 1
 * runs the premium flow and returns Unit. Premium users get a loading dialog, whose result
 * SavedFragmentCallbackLambda kind 1 logs. Other users are logged and then sent either to the
 * running timed offer or to the regular premium screen.
 */
package app.syvefen

import android.content.Context
import androidx.navigation.fragment.findNavController
import app.databinding.SavedTabsBinding
import app.util.FileUtil.showLoadingDialog
import app.util.PremiumOfferManager
import app.prefs.AppContextHolder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment
import utils.isPremiumUser
import app.bitmap.logValue

internal class SavedFragmentActionLambda(
    private val owner: SavedFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            SavedTabsBinding.inflate(owner.layoutInflater)
        }
        1 -> {
            val param = owner.appPrefs
            if (param.value.isPremiumUser()) {
                val activity = owner.activity
                if (activity != null) {
                    val ctx = owner.context
                    if (ctx != null) {
                        showLoadingDialog(
                            activity,
                            ctx,
                            SavedFragmentCallbackLambda(owner, 1)
                        )
                    }
                }
            } else {
                owner.mainActivity?.logAnalyticsEvent("premium_screen_saved", true)
                val navController = owner.findNavController()
                // Navigation happens only while the saved fragment is the current destination, so
                // a call made after the controller has moved elsewhere does nothing.
                if (navController.currentDestination?.id == R.id.savedFragment) {
                    val sharedPrefAd =
                        param.value.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                    val previousOfferShown =
                        sharedPrefAd.getBoolean("PREMIUM_OFFER_70_TIMER_STARTED", false)
                    val previousOfferEnded =
                        sharedPrefAd.getBoolean("PREMIUM_OFFER_70_TIMER_ENDED", false)
                    // The timed offer counts as running only when its timer was started and not
                    // yet marked ended. Both flags default to false.
                    val premium50Toggle = previousOfferShown && !previousOfferEnded

                    if (premium50Toggle) {
                        // Example: with a stored start of 1,000,000 ms and a duration of 600,000
                        // ms, a call at 1,300,000 ms gives an elapsed time of 300,000, below the
                        // duration, so the offer screen opens. At 1,700,000 ms the offer has
                        // expired.
                        val currentTime = System.currentTimeMillis()
                        val offerStartTime =
                            sharedPrefAd.getLong("premiumOffer50StartTime", 0)
                        val offerDuration = PremiumOfferManager.offer70Duration()

                        // The running offer is only shown while its timer has not run out
                        if (currentTime - offerStartTime < offerDuration) {
                            logValue("70 offer option", "SavedFragment")
                            MainActivity.premiumSource = "collection"

                            navController.navigate(
                                2131297715, null, null
                            )
                        } else {
                            // On expiry, this call only stores the ended flag and navigates
                            // nowhere. The next call then sees no running offer and goes to
                            // navigateToPremium.
                            val sharedPref = param.value.context.getSharedPreferences(
                                "app_data",
                                Context.MODE_PRIVATE
                            )
                            val editor = sharedPref.edit()
                            editor.putBoolean("PREMIUM_OFFER_70_TIMER_ENDED", true).apply()
                            editor.apply()
                        }
                    } else {
                        owner.navigateToPremium(R.id.savedFragment, "collection")
                    }
                }
            }
            Unit
        }
        else -> {
            AppContextHolder(owner.binding.root.context)
        }
    }
}
