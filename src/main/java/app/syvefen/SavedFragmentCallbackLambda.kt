/*
 * Handles Boolean results for a SavedFragment, chosen by kind. Kind 0 updates the premium icon in
 * the fragment's binding. Any other kind logs whether the premium-user dialog was shown or closed,
 * as needed by the loading dialog that SavedFragmentActionLambda starts.
 */
package app.syvefen

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.save.SavedFragment

internal class SavedFragmentCallbackLambda(
    private val owner: SavedFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 acts only while the fragment has a context. True swaps in the store-rate
                // drawable, and false only makes the icon visible.
                val activity = result as Boolean?
                owner.context?.let { ctx ->
                    owner.binding.run {
                        if (activity!!) {
                            ivPremium.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    ctx.resources,
                                    R.drawable.btn_store_rate,
                                    null
                                )
                            )
                        } else {
                            ivPremium.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                if (result as Boolean) {
                    owner.mainActivity?.logAnalyticsEvent(
                        "premium_user_dialog_closed", true
                    )
                } else {
                    owner.mainActivity?.logAnalyticsEvent(
                        "premium_user_dialog_shown", true
                    )
                }
            }
        }
    }
}
