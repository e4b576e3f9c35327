package preview

import androidx.lifecycle.ViewModel

/** The face-swap result screen's own state: whether the compare overlay is up. */
class PreviewViewModel : ViewModel() {
    var overlayVisible = false
}
