package gallery

import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation

/**
 * A tap on one saved creation, by feature. The saved tabs' click handlers implement it (the tree
 * also names it CreationClickListener, GalleryClickListener and selection.ItemClickListener).
 */
interface ItemClickListener {
    fun onEnhanceClick(item: EnhanceCreation)
    fun onColorizeClick(item: ColorizeCreation)
    fun onGalbeRioClick(item: GalbeRioCreation)
    fun onTalneDorClick(item: TalneDorCreation)
}
