/*
 * Click listener that dismisses the template fragment's adLoader dialog on every click, whatever
 * kind it holds.
 */
package app.galberio.callbacks

import android.view.View
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.TemplateSelectionFragment

class DismissDialogClickListener(
    private val fragment: TemplateSelectionFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        this.fragment.adLoader.dismiss()
    }
}
