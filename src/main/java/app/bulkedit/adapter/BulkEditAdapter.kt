package app.bulkedit.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.MultiDelegate

/**
 * The bulk editor's pager: one page per picked image, in order. callback receives page events.
 */
class BulkEditAdapter(
    val context: Context?,
    val callback: MultiDelegate,
) : RecyclerView.Adapter<BulkEditAdapter.PageHolder>() {
    @JvmField
    val TAG = "BulkEditAdapter"

    @JvmField
    val items = ArrayList<Bitmap>()

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.imageView.setImageBitmap(items[position])
    }

    override fun getItemCount(): Int = items.size

    /** Shows list, replacing the pages shown before. */
    fun submitList(list: List<Bitmap>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Removes every page. */
    fun reset() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Redraws the pages after the selection was cleared. */
    fun selectTab() {
        notifyDataSetChanged()
    }
}
