/*
 * Shows background templates in a RecyclerView. Each bound row loads its template thumbnail into
 * the image view as a circle, marks the row at selectedPosition with a filled background and every
 * other row with a stroked one, and attaches a debounced click action. The caller fills templates.
 * The first time row 0 is bound while nothing is selected, the adapter selects it and reports it
 * to the ComponentHolder.
 */
package app.eldero

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.logValue
import app.clicks.ClickAction
import app.data.BgItemBinding
import app.dispatch.ComponentHolder
import app.imageload.ImageRequestBuilder
import coil.Coil
import coil.transform.CircleCropTransformation
import app.ui.util.DebouncedClickListener
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate

class BgTemplatesAdapter(val context: Context?, val onClick: ComponentHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be null. A null entry still counts toward getItemCount, but its row is returned
     * from onBindViewHolder without being bound.
     */
    val templates = arrayListOf<BgTemplate?>()
    var bitmap: Bitmap? = null

    override fun getItemCount(): Int = templates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BgItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TemplateViewHolder

        logValue("onBindViewHolder: $position", "BgTemplatesAdapter")

        val item = templates[position] ?: return

        // With a null context nothing is loaded, styled or made clickable, so a recycled row keeps
        // the image, background and listener it had before.
        context?.let { ctx ->

            val thumbnail = item.thumbnail
            if (thumbnail != null) {
                val imageView = viewHolder.imageView
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequestBuilder(imageView.context)
                request.data = thumbnail
                request.target(imageView)
                request.transformation = CircleCropTransformation()
                request.listener = BgItemBinding(8, viewHolder, ctx, viewHolder, this)
                imageLoader.enqueue(request.build())
            }

            // The first item is selected automatically on the first bind
            if (position == 0 && selectedPosition == -1) {
                selectedPosition = 0
                onClick.onTemplateSelected(item)
            }

            // This must come after the auto-select step so that row 0 gets the selected background
            // on the same bind that selects it.
            if (position == selectedPosition) {
                viewHolder.container.background = ResourcesCompat.getDrawable(
                    ctx.resources, R.drawable.bg_button_corners, null
                )
            } else {
                viewHolder.container.background = ResourcesCompat.getDrawable(
                    ctx.resources, R.drawable.bg_button_stroke_5dp, null
                )
            }

            // Clicks are debounced by 600 ms, and the click action receives the position captured
            // at bind time.
            viewHolder.container.setOnClickListener(
                DebouncedClickListener(600L, ClickAction(this, position, item))
            )
        }
    }

    /**
     * -1 means no row is selected yet, and only that value lets row 0 be auto-selected during
     * binding.
     */
    var selectedPosition = -1

}
