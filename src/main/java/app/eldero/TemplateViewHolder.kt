/*
 * Holds a template row's image and container views, cast from the BgItemBinding fields so the
 * adapter can set thumbnails and backgrounds directly.
 */
package app.eldero

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.BgItemBinding

class TemplateViewHolder(itemView: BgItemBinding) : RecyclerView.ViewHolder(itemView.root as ConstraintLayout) {
    val imageView: ImageFilterView = itemView.imageIFV as ImageFilterView
    val container: ConstraintLayout = itemView.viewCL as ConstraintLayout
}
