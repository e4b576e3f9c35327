/*
 * No-argument actions for ColorizeResultFragment, chosen by kind. Kind 0 closes the enhance panel
 * and reloads the enhance level from the database. Any other kind handles a request for 2x
 * enhancement: non-premium users must first watch a rewarded ad. When 2x is already done or the
 * image isn't downloaded, it restores the quality buttons from the stored status instead.
 */
package ui.preview

import android.content.Context
import android.support.v4.media.session.a_2
import androidx.lifecycle.lifecycleScope
import app.ads3.RewardedAdManager
import app.billing.BillingManager
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ResultFragmentAction(
    private val fragment: ColorizeResultFragment,
    private val context: Context,
    private val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.isEnhanceOpen = false
                val currentId = fragment.imageViewModel.getImageId()
                if (currentId != null) {
                    val id = currentId.toLong()
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        loadEnhancerStatus(context, id, fragment)
                    }
                }
                // This runs right after the launch, so the views are hidden before
                // loadEnhancerStatus has updated enhanceLevel.
                fragment.toggleEnhanceViews(false)
            }

            else -> {
                if (!fragment.isEnhanced2x && fragment.isImageDownloaded) {
                    fragment.activity?.let { activity ->
                        if (!BillingManager.isPremium) {
                            val navController = a_2.j(fragment)
                            // The ad is shown only while the current navigation destination is the
                            // colorize result screen.
                            val isCurrentFragment = navController.currentDestination?.id == R.id.menu_colorize_result
                            if (isCurrentFragment) {
                                // The kind 2 callback selects 2x when the ad is shown and falls
                                // back to an interstitial otherwise; logDismiss logs the
                                // dismissal.
                                RewardedAdManager.instance.showRewardedAd(
                                    1,
                                    activity,
                                    ColorizeResultLambda(activity, fragment),
                                    AdDismissCallback.logDismiss
                                )
                            }
                        } else {
                            fragment.selectEnhance2x()
                        }
                    }
                } else {
                    // Example: with isEnhanced2x already true and a stored status of 3,
                    // updateButtonState selects 3x.
                    val currentId = fragment.imageViewModel.getImageId()
                    if (currentId != null) {
                        val id = currentId.toLong()
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            updateButtonState(context, id, fragment)
                        }
                    }
                }
            }
        }
    }
}
