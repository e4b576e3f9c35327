/*
 * Loads the final image under fileName for SyveFenCallback selector 3, logging any failure with
 * code THREE.
 */
package app.syvefen

import android.content.Context
import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

suspend fun FragmentSyveFen.previewShareCoroutine(
    context: Context,
    fileName: String
) {
    loadFinalResponseImage(context, fileName, SyveFenCallback(this, 3), SaveFailureLogger.THREE)
}
