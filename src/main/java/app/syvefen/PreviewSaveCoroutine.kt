package app.syvefen

import android.content.Context
import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

/**
 * Loads the final image under fileName for SyveFenCallback selector 2; any failure is logged with code TWO.
 */
suspend fun FragmentSyveFen.previewSaveCoroutine(
    context: Context,
    fileName: String
) {
    loadFinalResponseImage(context, fileName, SyveFenCallback(this, 2), SaveFailureLogger.TWO)
}
