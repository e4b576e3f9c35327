/*
 * Shows saved creations as image rows, choosing one of four item lists by folderPos. submitList
 * fills the chosen list, getItemCount reports its size, and onBindViewHolder casts each row to the
 * matching creation type, loads that creation's result image into the row's ImageFilterView and
 * sets a click handler. folderPos 1 to 4 select enhanceItems, colorizeItems, galbeRioItems and
 * bgRemoveItems. Any other value falls back to enhanceItems for filling and counting. submitList
 * and getItemCount use the same mapping, so the list that is filled is the list that is counted.
 */
package gallery

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCreationBinding
import app.home.ClickActionLambda
import app.imageload.ImageRequestBuilder
import app.ui.util.DebouncedClickListener
import com.mbridge.msdk.dycreator.baseview.a_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import app.imageload.SharedImageLoader
class CreationAdapter(
    val onClick: ItemClickListener,
    val folderPos: Int,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are stored as Any. Their type is checked only by the cast in onBindViewHolder, so a row
     * of the wrong class fails there with ClassCastException, not when it is submitted.
     */
    val enhanceItems = ArrayList<Any>()
    val colorizeItems = ArrayList<Any>()
    val galbeRioItems = ArrayList<Any>()
    val bgRemoveItems = ArrayList<Any>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_creation, parent, false)
        // Checked before the image view, so if both are missing the exception names the checkbox.
        // A view with this id that is not a RadioButton fails the cast with ClassCastException
        // instead.
        if (!((view.findViewById<android.view.View>(R.id.checkbox) as RadioButton?) != null)) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.checkbox))
        }
        val imageView = view.findViewById<android.view.View>(R.id.image) as ImageFilterView?
        if (imageView != null) {
            // The inflated root must be a ConstraintLayout. The checkbox lookup is repeated and
            // asserted non-null, which the check above already guaranteed.
            return CreationViewHolder(ItemCreationBinding(view as ConstraintLayout, imageView, view.findViewById<android.view.View>(R.id.checkbox)!!))
        } else {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder comes from onCreateViewHolder, so this cast holds for every row.
        val creationViewHolder = holder as CreationViewHolder
        Log.i("Adapter", "folderPos: $folderPos")
        when (folderPos) {
            1 -> {
                // position indexes enhanceItems directly, and it stays in range because
                // getItemCount returns this list's size for folderPos 1.
                val item = enhanceItems[position] as EnhanceCreation
                a_2.s(position, "onBindViewHolder: ", "Adapter")
                val imageView = creationViewHolder.imageView
                val enhancedImg = item.enhancedImg
                val imageLoader = SharedImageLoader.get(imageView.context)
                // A new request is built on every bind, while the loader comes from
                // SharedImageLoader.get for the view's context.
                val request = ImageRequestBuilder(imageView.context)
                request.data = enhancedImg
                request.target(imageView)
                request.applyDefaults()
                // Assigned after applyDefaults(), so this placeholder is the last value set before
                // build().
                request.placeholderResId = R.drawable.in_ph
                imageLoader.enqueue(request.build())
                // Set on every bind because holders are recycled, replacing the listener left by
                // the row's previous item. The last argument is folderPos plus one, here 2, and
                // the other branches follow the same rule (3, 4, 5).
                creationViewHolder.itemView.setOnClickListener(
                    DebouncedClickListener(
                        600L,
                        ClickActionLambda(
                            this,
                            item,
                            position,
                            2
                        )
                    )
                )
            }

            2 -> {
                // Same steps as the folderPos 1 branch, reading colorizedImg from a
                // ColorizeCreation.
                val item = colorizeItems[position] as ColorizeCreation
                a_2.s(position, "onBindViewHolder: ", "Adapter")
                val imageView = creationViewHolder.imageView
                val colorizedImg = item.colorizedImg
                val imageLoader = SharedImageLoader.get(imageView.context)
                val request = ImageRequestBuilder(imageView.context)
                request.data = colorizedImg
                request.target(imageView)
                request.applyDefaults()
                request.placeholderResId = R.drawable.in_ph
                imageLoader.enqueue(request.build())
                creationViewHolder.itemView.setOnClickListener(
                    DebouncedClickListener(
                        600L,
                        ClickActionLambda(
                            this,
                            item,
                            position,
                            3
                        )
                    )
                )
            }

            3 -> {
                // Same steps again, loading faceswapedImg from a GalbeRioCreation.
                val item = galbeRioItems[position] as GalbeRioCreation
                a_2.s(position, "onBindViewHolder: ", "Adapter")
                val imageView = creationViewHolder.imageView
                val faceswapedImg = item.faceswapedImg
                val imageLoader = SharedImageLoader.get(imageView.context)
                val request = ImageRequestBuilder(imageView.context)
                request.data = faceswapedImg
                request.target(imageView)
                request.applyDefaults()
                request.placeholderResId = R.drawable.in_ph
                imageLoader.enqueue(request.build())
                creationViewHolder.itemView.setOnClickListener(
                    DebouncedClickListener(
                        600L,
                        ClickActionLambda(
                            this,
                            item,
                            position,
                            4
                        )
                    )
                )
            }

            4 -> {
                // Same steps again, loading bgRemovedImg from a TalneDorCreation.
                val item = bgRemoveItems[position] as TalneDorCreation
                a_2.s(position, "onBindViewHolder: ", "Adapter")
                val imageView = creationViewHolder.imageView
                val bgRemovedImg = item.bgRemovedImg
                val imageLoader = SharedImageLoader.get(imageView.context)
                val request = ImageRequestBuilder(imageView.context)
                request.data = bgRemovedImg
                request.target(imageView)
                request.applyDefaults()
                request.placeholderResId = R.drawable.in_ph
                imageLoader.enqueue(request.build())
                creationViewHolder.itemView.setOnClickListener(
                    DebouncedClickListener(
                        600L,
                        ClickActionLambda(
                            this,
                            item,
                            position,
                            5
                        )
                    )
                )
            }
        }
    }

    /**
     * Replaces the list this adapter shows (the one for its folderPos) with a tab's rows.
     */
    fun submitList(list: List<Any?>?) {
        // Uses the same mapping as getItemCount, so the list filled here is the one counted.
        // Values other than 2, 3 and 4 fill enhanceItems.
        val items = when (folderPos) {
            2 -> colorizeItems
            3 -> galbeRioItems
            4 -> bgRemoveItems
            else -> enhanceItems
        }
        // Cleared first, so each call replaces rather than appends. A null list leaves the adapter
        // empty.
        items.clear()
        // Null rows are dropped, so the item count can be smaller than list.size: [a, null, b]
        // gives 2.
        list?.filterNotNull()?.let { items.addAll(it) }
        // Full refresh with no diffing: every visible row is rebound and requests its image again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        // The else branch matches submitList's fallback, so both agree on enhanceItems for unknown
        // folderPos values.
        return when (folderPos) {
            1 -> {
                enhanceItems.size
            }

            2 -> {
                colorizeItems.size
            }

            3 -> {
                galbeRioItems.size
            }

            4 -> {
                bgRemoveItems.size
            }

            else -> {
                enhanceItems.size
            }
        }
    }
}
