/*
 * Click handler for the preview fragment, with behaviour chosen by kind. Kind 0 turns enhance mode
 * off and hands a LoadEnhanceModeTask for the selected record to J_2.t. Other kinds do one of two
 * things. They may start the 2x upgrade, which is direct for premium users and behind a rewarded
 * ad otherwise. Or they hand an UpdateEnhanceStateTask to J_2.t to re-apply the stored selection.
 */
package app.selvadex

import android.content.Context
import android.support.v4.media.session.a_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.X_2
import app.ads3.RewardedAdManager
import app.billing.BillingManager
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import coroutine.context.J_2
import coroutine.context.U_2

internal class ResultClickHandler(
    private val fragment: PreviewGalbeRioFragment,
    private val context: Context,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val fragment = this.fragment
        val id: Long?
        val recordId: Long
        when (this.kind) {
            0 -> {
                fragment.enhanceOpened = false
                id = fragment.enhanceViewModel.getSelectedRecordId()?.toLong()
                // Without a selected record id nothing is read, but enhance mode is still turned
                // off below.
                if (id != null) {
                    recordId = id
                    val context = this.context
                    J_2.t(X_2.f(fragment), U_2.b, { LoadEnhanceModeTask(context, recordId, fragment).run() }, 2)
                }
                fragment.setEnhanceMode(false)
            }
            else -> if (!fragment.showEnhanced && fragment.imageDownloaded) {
                val activity: FragmentActivity? = fragment.getActivity()
                if (activity != null) {
                    val activity2: FragmentActivity = activity
                    if (!BillingManager.isPremium) {
                        val purchaseUpdatedUnit = a_2.j(fragment).g()
                        // Non-premium users get the rewarded ad only when the value read through
                        // a_2 matches this fixed id. A null lookup or any other id does nothing.
                        if (purchaseUpdatedUnit != null && purchaseUpdatedUnit.h == 2131297718) {
                            RewardedAdManager.instance.showRewardedAd(1, activity2, GalbeRioResultCallback(activity2, fragment), AdDismissLogger.INSTANCE)
                        }
                    } else {
                        fragment.select2x()
                    }
                }
            } else {
                id = fragment.enhanceViewModel.getSelectedRecordId()?.toLong()
                if (id != null) {
                    recordId = id
                    val context = this.context
                    J_2.t(X_2.f(fragment), U_2.b, { UpdateEnhanceStateTask(context, recordId, fragment).run() }, 2)
                }
            }
        }
    }
}
