/*
 * Decides what the enhance button and the close button of the save dialog do on the
 * background-remover result screen. On branch 0, if `shouldRefresh` is false, it asks for storage
 * permission and passes `EldeRoResultCallback(fragment, 5)`. Otherwise it reads
 * `SAVE_IMAGE_PREFERENCE` from the "app_data" preferences, which SaveOptionClickListener writes. A
 * stored 1 uploads the image, a stored 2 shows the loading dialog, and any other value opens the
 * save dialog. Every other branch sets the undo icon's visibility, logs the close event and
 * dismisses the save dialog.
 */
package app.talnedor

import android.content.Context
import android.util.Log
import android.view.View
import app.bitmap.isPremiumUser
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.EldeRoResultFragment

class EldeRoClickListener(
    private val fragment: EldeRoResultFragment,
    private val branch: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Branch 0 is the enhance button. Any other value, not only 1, takes the close path.
        when (branch) {
            0 -> {
                Log.d("btnEnhanceImage", "handleClicks: ${fragment.shouldRefresh}")
                fragment.mainActivity3?.logAnalyticsEvent("bg_changed_enhance_button", true)
                if (!fragment.shouldRefresh) {
                    fragment.withStoragePermission(EldeRoResultCallback(fragment, 5))
                } else {
                    // When the key is missing, `getInt` returns the default 0, so the save dialog
                    // is shown until the user stores a choice.
                    if (fragment.permissionProvider.value.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                            .getInt("SAVE_IMAGE_PREFERENCE", 0) == 1
                    ) {
                        fragment.uploadImage()
                    } else if (fragment.permissionProvider.value.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)
                            .getInt("SAVE_IMAGE_PREFERENCE", 0) == 2
                    ) {
                        fragment.showLoadingDialog(true)
                    } else {
                        fragment.showSaveDialog()
                    }
                }
            }

            else -> {
                // If the fragment has no context, only the icon update is skipped. The analytics
                // event and the dialog dismissal still run.
                if (fragment.context != null) {
                    if (fragment.shouldRefresh) {
                        // The undo icon is visible only when `shouldRefresh` is false and the user
                        // is not premium. Both other cases hide it.
                        fragment.binding.value.undoIcon.visibility = View.GONE
                    } else {
                        if (isPremiumUser(fragment.permissionProvider.value)) {
                            fragment.binding.value.undoIcon.visibility = View.GONE
                        } else {
                            fragment.binding.value.undoIcon.visibility = View.VISIBLE
                        }
                    }
                }
                fragment.mainActivity3?.logAnalyticsEvent("bg_changed_close_save_option_btn", true)
                fragment.saveDialog.value.dismiss()
            }
        }
    }
}
