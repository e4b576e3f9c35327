package ui.preview

import android.view.View
import app.navigation.callbacks.BaseFragment
import com.gardevex.aiphotoenhancer.R

/**
 * The preview toolbar's premium badge: kind 19 opens the paywall from the enhance preview.
 */
class PremiumClickListener(private val fragment: BaseFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 19) fragment.navigateToPremium(R.id.previewFragment, "enhance")
    }
}
