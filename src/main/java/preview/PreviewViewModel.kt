package preview

import androidx.lifecycle.ViewModel
import ads.AdManager

/** The face-swap result screen's own state: whether the compare overlay is up. */
class PreviewViewModel : ViewModel() {
    var overlayVisible = false

    /** Whether the shown result carries the watermark, and where that flag is written (RefreshCoroutine). */
    var watermarkVisible = true
    val repository = AdManager(1)
}
