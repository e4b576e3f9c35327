/*
 * Holds the image, container and label views of one inflated row, so the adapter can set its
 * bitmap, backgrounds and premium label directly.
 */
package app.background

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.data.BgItemBinding

class EldeRoViewHolder(itemView: BgItemBinding) : RecyclerView.ViewHolder(itemView.root) {

    val image: ImageFilterView = itemView.imageIFV
    val container: ConstraintLayout = itemView.viewCL
    val proLabel: TextView = itemView.proTV
}
