/*
 * Handles the two buttons of the result screen's save dialog. Branch 0 continues without saving
 * and uploads the image. Any other branch continues with saving and shows the loading dialog. Both
 * branches log an analytics event and dismiss the dialog first. They may also write
 * `SAVE_IMAGE_PREFERENCE` to "app_data", which EldeRoClickListener reads on later enhance clicks.
 */
package app.talnedor

import android.content.Context
import android.view.View
import app.bitmap.logValue
import app.databinding.ItemDetailBinding
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment

class SaveOptionClickListener(
    private val fragment: EldeRoResultFragment,
    private val binding: ItemDetailBinding,
    private val branch: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                fragment.mainActivity3?.logAnalyticsEvent("bg_changed_continue_without_save_btn", true)
                fragment.saveDialog.value.dismiss()
                // A selected `price` view stores this choice, 1 or 2, so EldeRoClickListener
                // skips the save dialog next time. If it is not selected, nothing is stored and
                // the dialog is asked again.
                if (binding.price.isSelected) {
                    logValue("Continue without saving stored", fragment.logTag)
                    val editor = fragment.permissionProvider.value.context
                        .getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                    // A stored 1 makes EldeRoClickListener call `uploadImage` directly on later
                    // clicks.
                    editor.putInt("SAVE_IMAGE_PREFERENCE", 1).apply()
                    editor.apply()
                }
                // The upload runs whether or not the choice was stored.
                fragment.uploadImage()
            }

            else -> {
                fragment.mainActivity3?.logAnalyticsEvent("bg_changed_continue_with_save_btn", true)
                fragment.saveDialog.value.dismiss()
                if (binding.price.isSelected) {
                    logValue("Continue with saving stored", fragment.logTag)
                    val editor = fragment.permissionProvider.value.context
                        .getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                    // A stored 2 makes later enhance clicks go straight to
                    // `showLoadingDialog(true)`.
                    editor.putInt("SAVE_IMAGE_PREFERENCE", 2).apply()
                    editor.apply()
                }
                fragment.showLoadingDialog(true)
            }
        }
    }
}
