/*
 * Exposes the views of one image processing card from its binding as fields, for the adapter and
 * CompleteStateCoroutine to update. The binding's rootView becomes RecyclerView's item view.
 */
package app.bulkedit.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageProcessingBinding

class ImageProcessingViewHolder(
    itemView: ItemImageProcessingBinding,
) : RecyclerView.ViewHolder(itemView.rootView) {
    val mainCard = itemView.mainCardCV
    val mainImage = itemView.mainImgIFV
    val titleText = itemView.titleTV
    val descriptionText = itemView.descTV
    val description2Text = itemView.desc2TV
    val progressBar = itemView.progressBar
    val retryText = itemView.retryTV
    val retryImage = itemView.retryIV
    val saveImage = itemView.saveIV
    val completeImage = itemView.completeIV
}
