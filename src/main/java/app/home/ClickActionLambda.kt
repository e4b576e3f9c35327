package app.home

import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import gallery.CreationAdapter

/**
 * A tap on item at position in a saved list. kind is the adapter's folderPos + 1: 2 enhance,
 * 3 colorize, 4 face swap, 5 background removal; it picks the listener method.
 */
class ClickActionLambda(
    val adapter: CreationAdapter,
    val item: Any,
    val position: Int,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> adapter.onClick.onEnhanceClick(item as EnhanceCreation)
            3 -> adapter.onClick.onColorizeClick(item as ColorizeCreation)
            4 -> adapter.onClick.onGalbeRioClick(item as GalbeRioCreation)
            5 -> adapter.onClick.onTalneDorClick(item as TalneDorCreation)
        }
    }
}
