/*
 * Holds the views of one thumbnail card, cast from the ResourceManager's four slots. The first
 * slot is the root given to RecyclerView; a slot holding another view type throws
 * ClassCastException.
 */
package app.bulkedit.adapter

import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ResourceManager
import com.google.android.material.card.MaterialCardView

class ThumbnailViewHolder(
    itemView: ResourceManager,
) : RecyclerView.ViewHolder(itemView.first as ConstraintLayout) {
    val thumbnailCloseImage = itemView.second as ImageView
    val imageThumbnailCard = itemView.third as MaterialCardView
    val cardImage = itemView.fourth as ImageFilterView
}
