/*
 * Passes path and context to loadFinalResponseImage along with a SyveFenCallback on selector 1 and
 * the shared SaveFailureLogger.ONE. execute is a suspend function, so it has to be called from a
 * coroutine.
 */
package app.syvefen

import android.content.Context
import app.bitmap.loadFinalResponseImage
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen

internal class ThumbnailTwoSaveTask(

    private val context: Context,

    private val path: String,

    private val preview: FragmentSyveFen,

    ) {

    /**
     * With selector 1, SyveFenCallback accepts a Bitmap for savedIndex 1, 2 or 3 and logs
     * otherwise.
     */
    suspend fun execute() {

        loadFinalResponseImage(

            context,

            path,

            SyveFenCallback(

                preview = preview,

                selector = 1

            ),

            SaveFailureLogger.ONE,

        )

    }

}
