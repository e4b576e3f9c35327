/*
 * Renders one row per drawable id, each drawing the same shared bitmap over that drawable, marks
 * premium-reserved rows and tracks a single selected row. setData must run first; it resets the
 * selection so binding row 0 selects it and reports it through onClick. Each later click moves the
 * selection, rebinds all rows and reports the new choice.
 */
package app.background

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.logValue
import app.billing.BillingManager
import app.core.MultiDelegate
import app.data.BgItemBinding
import app.ui.util.DebouncedClickListener

class EldeRoAdapter(
    private val context: Context?,
    private val onClick: MultiDelegate
) : RecyclerView.Adapter<EldeRoViewHolder>() {


    /**
     * Drawable ids, one per row; the same id is passed to onClick as the chosen value.
     */
    private val items = mutableListOf<Int>()
    private var isPro = false
    /**
     * -1 means nothing has been chosen since the last setData.
     */
    private var selectedIndex = -1
    private var image: Bitmap? = null

    /**
     * A full refresh is needed because every row draws the shared image.
     */
    fun setData(list: List<Int>, isPremiumPurchased: Boolean, image: Bitmap) {
        logValue("setData: -1", "EldeRoAdapter")
        items.clear()
        items.addAll(list)
        selectedIndex = -1
        isPro = isPremiumPurchased
        this.image = image
        notifyDataSetChanged()
    }

    // Positions whose background is reserved for premium users; the set depends on the current tier.
    fun isLocked(index: Int): Boolean {
        // Rows 1 and 5 are locked in both tiers, while row 9 is locked only when isPro is true.
        return (
                (index == 1 || index == 5) &&
                        (!isPro)
                ) || (
                (index == 1 || index == 5 || index == 9) && isPro
                )
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: EldeRoViewHolder, position: Int) {
        logValue("onBindViewHolder: $position", "EldeRoAdapter")
        val color = items[position]

        holder.image.setImageBitmap(image)
        // With a null context, only the bitmap is set; the row gets no background, label,
        // highlight or click handler.
        context?.let { context ->
            holder.image.background = ResourcesCompat.getDrawable(context.resources, color, null)
            // The label needs both the tier lock and BillingManager showing no premium, so a
            // purchase BillingManager knows of hides it even before setData updates isPro.
            if (isLocked(position) && !BillingManager.isPremium && BillingManager.premiumState.value == false) {
                holder.proLabel.visibility = View.VISIBLE
            } else {
                holder.proLabel.visibility = View.GONE
            }
            // Select the first item once after new data has been set.
            if (position == 0 && selectedIndex == -1) {
                selectedIndex = 0
                onClick.applyResult(color, isLocked(position))

            }
            if (position == selectedIndex) {
                holder.container.background =
                    ResourcesCompat.getDrawable(context.resources, 2131165463, null)
            } else {
                holder.container.background =
                    ResourcesCompat.getDrawable(context.resources, 2131165837, null)
            }
            holder.container.setOnClickListener(
                DebouncedClickListener(600L) {
                    // Uses the position captured at bind time; the full rebind clears the old
                    // highlight.
                    selectedIndex = position
                    notifyDataSetChanged()
                    onClick.applyResult(color, isLocked(position))
                }
            )
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EldeRoViewHolder {
        val itemView = BgItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return EldeRoViewHolder(itemView)
    }

}
