package X6

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.navigation.fragment.findNavController
import app.billing.BillingManager
import app.databinding.PreviewBinding
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import kotlin.jvm.internal.Ref

/**
 * The enhance preview's 2x/3x switch, as the preview builds it (mode 1). It is the switch branch of
 * app.enhancer.dialog.RadioCheckListener, whose 3x re-enhance and saved-status checks are not in
 * the build yet (they wait for SwitchCallback, ImageEnhanceDialog and the enhance callbacks): 2x is
 * for everyone; 3x only for premium users, others keep 2x and are sent to the paywall. Mode 0 is
 * its theme-dialog branch.
 */
class RadioCheckListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any,
    private val mode: Int
) : RadioGroup.OnCheckedChangeListener {
    private val binding get() = first as PreviewBinding
    private val context get() = second as Context
    private val fragment get() = third as PreviewFragment

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Mode 0 is the settings' theme dialog: (RadioButton?, RadioButton?, Ref.IntRef). The first
        // button writes 1 and the second 2, the values ThemeChangeAction stores under "theme".
        if (mode == 0) {
            val radio1 = first as RadioButton? ?: return
            val radio2 = second as RadioButton? ?: return
            if (checkedId == radio1.id) (third as Ref.IntRef).element = 1
            else if (checkedId == radio2.id) (third as Ref.IntRef).element = 2
            return
        }
        if (checkedId == R.id.radio2x) {
            highlight(true)
        } else if (checkedId == R.id.radio3x) {
            if (BillingManager.isPremium && BillingManager.premiumState.value == true) {
                highlight(false)
                return
            }
            binding.radio2x.isChecked = true
            val destination = fragment.findNavController().currentDestination
            if (destination != null && destination.id == R.id.previewFragment) {
                // Back from the paywall keeps the loaded images.
                PreviewFragment.skipReload = true
                fragment.navigateToPremium(R.id.previewFragment, "enhance")
            }
        }
    }

    private fun highlight(is2x: Boolean) {
        val selected = context.resources.getColor(R.color.cl_white, null)
        val normal = context.resources.getColor(R.color.btn_color_bg, null)
        binding.radio2x.setTextColor(if (is2x) selected else normal)
        binding.radio3x.setTextColor(if (is2x) normal else selected)
        binding.indicator2x.setBackgroundColor(context.resources.getColor(if (is2x) R.color.indicator_selected else R.color.signUpColor, null))
        binding.indicator3x.setBackgroundColor(context.resources.getColor(if (is2x) R.color.signUpColor else R.color.indicator_selected, null))
    }
}
