package viewmodels

import androidx.lifecycle.ViewModel

/** Results of earlier flows held for the activity; home drops them when it is shown. */
class SharedImageViewModel : ViewModel() {
    var hdrProcessedDataInfo: Any? = null
    var hdrProgressData: Any? = null
    var cartoonStyleInfo: Any? = null
    var upScaleInfo: Any? = null
    var bgChangeInfo: Any? = null
    var starProcessedDataInfo: Any? = null
    var dnnColorProcessedInfo: Any? = null
    var changeBGColorInfo: Any? = null
    var changeBGThemeInfo: Any? = null
    var blurBackgroundInfo: Any? = null
}
