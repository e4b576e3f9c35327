package app.syvefen

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdManager
import enhancement.EnhanceAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bitmap.logValue
import watermark.WatermarkRepository

class SyveFenViewModel : ViewModel() {
    val talneDorRepo: AdManager = AdManager(2)
    var bitmap: Bitmap? = null
    val enhanceRepo: EnhanceAdManager = EnhanceAdManager(2)
    val galbeRioRepo: AdManager = AdManager(1)
    var watermarkEnabled = true
    val watermarkRepo: WatermarkRepository = WatermarkRepository()

    /**
     * watermarkEnabled is read when the IO coroutine runs, not at call time. viewModelScope
     * cancels the update if the ViewModel is cleared first. Codes here are 1 enhance, 2 colorize,
     * 3 face swap, 4 background removal, as on the preview screen.
     */
    fun updateWatermark(ctx: Context, feature: Int, creationId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            when (feature) {
                1 -> enhanceRepo.updateEnhanceCreation(ctx, creationId, watermarkEnabled)
                2 -> watermarkRepo.updateWatermark(ctx, creationId, watermarkEnabled)
                3 -> galbeRioRepo.updateGalbeRioCreation(ctx, creationId, watermarkEnabled)
                4 -> talneDorRepo.updateCreationInDb(ctx, creationId, watermarkEnabled)
                else -> logValue("updateWatermarkValueInDb: wrong feature ", "SyveFenVM")
            }
        }
    }
}
