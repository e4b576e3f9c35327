/*
 * Writes the fragment's downloadedPath for one image id by passing the DAO's database and a
 * CollectionStatusUpdate, built with a trailing argument of 1, to b_2.e.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment
import app.data.dao.CollectionStatusUpdate

internal class SaveEnhancedImageTask(
    private val context: Context,
    private val imageId: Long,
    private val fragment: PreviewGalbeRioFragment
) {
    suspend fun run() {
        val dao = AIEnhancerDB.getDatabase(this.context)?.galbeRioCreationDao()
        // If the database or DAO is null nothing is written, yet the message below is still
        // logged.
        if (dao != null) {
            b_2.e(
                dao.database,
                CollectionStatusUpdate(dao, this.fragment.downloadedPath, this.imageId, 1)
            )
        }
        Log.d("PreviewGalbeRioFragment", "enhanceImageHandler: enhance image second added to db")
    }
}
