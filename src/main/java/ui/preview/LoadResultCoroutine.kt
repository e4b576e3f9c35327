/*
 * Loads the fragment's final image from colorizedPath, originalPath or defaultPath, with
 * useColorized taking precedence over useOriginal. It then hands imagePath to processResult if any
 * pending stage flag is set, and otherwise posts a UI task to the activity.
 */
package ui.preview

import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

suspend fun ColorizeResultFragment.loadResultCoroutine(showToast: Boolean, autoLoad: Boolean) {
    // Without a context or an imagePath, nothing is loaded.
    val ctx = context ?: return
    val localImagePath = imagePath ?: return
    val imagePath = when {
        useColorized -> colorizedPath
        useOriginal -> originalPath
        else -> defaultPath
    }
    loadFinalResponseImage(ctx, imagePath,
        ColorizeResultCallback(this, 7),
        ColorizeResultCallback(this, 8)
    )
    when {
        pendingStage2 -> processResult(localImagePath, showToast, autoLoad)
        pendingStage3 -> processResult(localImagePath, showToast, autoLoad)
        pendingStage4 -> processResult(localImagePath, showToast, autoLoad)
        else -> activity?.runOnUiThread(ColorizeUiTask(this, 4))
    }
}
