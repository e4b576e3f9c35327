package shared

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.retrofit.colorizer.model.ColorizedImage
import com.gardevex.aiphotoenhancer.retrofit.enhancer.model.UpscaledImage

/**
 * The activity-wide results of the edit screen: the edit screen writes them and the preview and
 * colorize result screens read them (the screens also know this model as viewmodel.ImageViewModel
 * and D6.ImageViewModel).
 */
class ImageViewModel : ViewModel() {
    var colorizedImage: ColorizedImage? = null
    var upscaledImage: UpscaledImage? = null
    var imagePath: String? = null
    var originalImageUri: Uri? = null

    /** The ColorizeCreation row of the shown result, once it is stored. */
    var colorizeRecordId: Long? = null

    @JvmName("putColorizedImage")
    fun setColorizedImage(image: ColorizedImage?) {
        colorizedImage = image
    }

    @JvmName("putUpscaledImage")
    fun setUpscaledImage(image: UpscaledImage?) {
        upscaledImage = image
    }

    @JvmName("putOriginalImageUri")
    fun setOriginalImageUri(uri: Uri?) {
        originalImageUri = uri
    }

    fun getImageId(): Long? = colorizeRecordId

    /** The EnhanceCreation row of the shown enhance result, once it is stored. */
    var selectedEnhanceId: Long? = null

    /** Stores which result (1 colorized, 2 and 3 enhanced) the row's owner chose; run off the main thread. */
    fun updateEnhanceLevel(context: Context, id: Long, level: Int) {
        AIEnhancerDB.getDatabase(context).colorizeCreationDao().updateStatus(level, id)
    }

    /** The colorize result's first (2x) and second (3x) upscale answers (ColorizeResultLambda kind 0). */
    var colorizedUpscaledImage: UpscaledImage? = null
    var colorizedUpscaledImageSecond: UpscaledImage? = null
}
