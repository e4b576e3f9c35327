package colorize

import androidx.lifecycle.ViewModel

/** State the colorize result screen shares with its host: whether the banner slot is in use. */
class ColorizeViewModel : ViewModel() {
    var isBannerEnabled: Boolean = false
}
