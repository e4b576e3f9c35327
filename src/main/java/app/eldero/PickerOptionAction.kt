/*
 * A zero-argument action for a choice in the image-source picker. Index 0 logs a camera event and
 * any other index, negatives included, logs a gallery event; either event is logged only when the
 * host is a MainActivity. It then dismisses the fragment's infoDialog and passes 0 or 1 to
 * onImageSourceSelected.
 */
package app.eldero

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PickerOptionAction(
    val index: Int,
    val host: FragmentActivity,
    val fragment: TalneDorResultFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (index) {

            /*------------------------ CAMERA ------------------------*/
            0 -> {
                (host as? MainActivity)?.logAnalyticsEvent("camera_click", true)

                fragment.infoDialog.dismiss()
                fragment.onImageSourceSelected(0)
            }

            /*------------------------ GALLERY ------------------------*/
            else -> {
                (host as? MainActivity)?.logAnalyticsEvent("gallery_click", true)

                fragment.infoDialog.dismiss()
                fragment.onImageSourceSelected(1)
            }
        }
    }
}
