package app.clicks

import app.eldero.BgTemplatesAdapter
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate

/**
 * A template tile was tapped: it becomes the selected one (the list redraws both frames) and the
 * template goes to the adapter's listener.
 */
class ClickAction(
    private val adapter: BgTemplatesAdapter,
    private val position: Int,
    private val item: BgTemplate,
) : () -> Unit {
    override fun invoke() {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.onClick.onTemplateSelected(item)
    }
}
