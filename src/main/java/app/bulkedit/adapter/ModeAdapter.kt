/*
 * items holds the thumbnails and selectedPosition the highlighted index. Each bind sets the
 * bitmap, sets alpha from selectedPosition and sets a click listener that hands this adapter, the
 * position and its bitmap to ItemRemoveAction.SelectPage. updateItems, clearSelection, selectMode
 * and reset redraw every row, while updateItem redraws a single row.
 */
package app.bulkedit.adapter

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.DelegatingHandler

/**
 * The bulk editor's thumbnail strip. A tap selects that image's page (ItemRemoveAction.SelectPage);
 * the selected thumbnail is drawn opaque, the others dimmed.
 */
class ModeAdapter(
    val callback: DelegatingHandler,
) : RecyclerView.Adapter<ModeAdapter.ThumbHolder>() {
    val items = ArrayList<Bitmap>()
    var selectedPosition = 0

    class ThumbHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder {
        /**
         * 64 dp converted to pixels. At a density of 2.0, each thumbnail is 128 px square.
         */
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ThumbHolder(imageView)
    }

    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val bitmap = items[position]
        holder.imageView.setImageBitmap(bitmap)
        holder.imageView.alpha = if (position == selectedPosition) 1f else 0.5f
        holder.imageView.setOnClickListener { ItemRemoveAction.SelectPage(this, position, bitmap).invoke() }
    }

    override fun getItemCount(): Int = items.size

    /** Shows list with the image at selectedIndex selected. */
    fun updateItems(selectedIndex: Int, list: List<Bitmap>) {
        items.clear()
        items.addAll(list)
        selectedPosition = selectedIndex
        notifyDataSetChanged()
    }

    /** Redraws the thumbnail at index from list. */
    fun updateItem(index: Int, list: List<Bitmap>) {
        // The index must be valid in both lists, or nothing happens. For example, index 3 with
        // three items is skipped.
        if (index in list.indices && index in items.indices) {
            items[index] = list[index]
            notifyItemChanged(index)
        }
    }

    fun clearSelection() {
        // The selection goes back to the first thumbnail, not to none, so the first row is drawn
        // at alpha 1 after the redraw.
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun selectMode() {
        notifyDataSetChanged()
    }

    fun reset() {
        items.clear()
        selectedPosition = 0
        notifyDataSetChanged()
    }
}
