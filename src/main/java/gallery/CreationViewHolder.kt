/*
 * Holds a creation row, exposing its image view for the adapter to load into. Both casts must hold
 * or construction throws.
 */
package gallery

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCreationBinding

class CreationViewHolder(binding: ItemCreationBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val imageView: ImageFilterView = binding.image as ImageFilterView
}
