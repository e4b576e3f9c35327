/*
 * Closes the fragment's upload options dialog when the bound view is clicked; mode 0 and every
 * other mode perform the same dismissal.
 */
package app.galberio

import android.view.View
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment

class GalbeRioDismissClickListener(
    private val fragment: GalbeRioFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.uploadOptionsDialog.dismiss()
            }
            else -> {
                fragment.uploadOptionsDialog.dismiss()
            }
        }
    }
}
