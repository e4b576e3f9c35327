/*
 * Builds, on demand, the views, dialogs and ViewModel inputs that FaceTemplateCategoryFragment
 * needs, with the index fixed at construction choosing which one. Index 0 inflates the list layout
 * and binds it by hand. Indexes 1 and 3 create bare Dialogs, and 2 and 4 inflate dialog bindings.
 * Index 5 dismisses the progress dialog and returns Unit, and 6, 7 and above return the activity's
 * ViewModelStore, default creation extras and default factory.
 */
package app.facetemplate

import android.app.Dialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.DialogImageSourceBinding
import app.databinding.ListBinding
import databinding.DialogProcessingBinding
import views.ViewFinder
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.template_selection.template_category.FaceTemplateCategoryFragment

class TemplateViewSupplier(
    private val fragment: FaceTemplateCategoryFragment,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // The layout is inflated with no parent and attachToRoot false, so the caller
                // decides where the root goes.
                val inflate = fragment.layoutInflater.inflate(R.layout.list, null, false)
                val findViewById = ViewFinder.findChildView(R.id.rv_category_detail, inflate) as RecyclerView?
                if (findViewById != null) {
                    // The cast assumes the layout root is a ConstraintLayout. A missing
                    // RecyclerView is reported with the resource name of its ID.
                    ListBinding(inflate as ConstraintLayout, findViewById)
                } else inflate.resources.getResourceName(R.id.rv_category_detail).let { resourceName ->
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }
            // Reads the context from the fragment's binding, so the binding must already exist.
            1 -> Dialog(fragment.binding.root.context)
            2 -> DialogProcessingBinding.inflate(fragment.layoutInflater)
            3 -> Dialog(fragment.binding.root.context)
            4 -> DialogImageSourceBinding.inflate(fragment.layoutInflater)
            5 -> fragment.progressDialog.dismiss()
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
