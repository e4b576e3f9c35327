package app.syvefen

import android.content.Context
import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

internal class ThumbnailOneSaveTask(
    private val context: Context,
    private val path: String,
    private val preview: FragmentSyveFen,
) {

    /**
     * With selector 0, SyveFenCallback accepts a Bitmap only while savedIndex is 1 or 2 and
     * logs otherwise.
     */
    suspend fun execute() {

        loadFinalResponseImage(
            context,
            path,
            SyveFenCallback(
                preview = preview,
                selector = 0
            ),
            SaveFailureLogger.ZERO,
        )
    }
}
