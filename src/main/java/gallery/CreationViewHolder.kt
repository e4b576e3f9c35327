package gallery

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.BackendFactoryRegistry

/**
 * Both casts throw ClassCastException if the binding holds views of other types.
 */
class CreationViewHolder(binding: BackendFactoryRegistry) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val imageView: ImageFilterView = binding.image as ImageFilterView
}
