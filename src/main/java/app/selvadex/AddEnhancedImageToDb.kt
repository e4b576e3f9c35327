/*
 * Stores the fragment's enhancedImagePath against the given record id through the creation DAO,
 * then logs.
 */
package app.selvadex

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.result.PreviewGalbeRioFragment

suspend fun addEnhancedImageToDb(context: Context, id: Long, fragment: PreviewGalbeRioFragment) {
    // With a null database the write is skipped, yet the log below still runs.
    AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.addEnhancedPic(
        fragment.enhancedImagePath, id
    )
    Log.d("PreviewGalbeRioFragment", "enhanceImageHandler: enhance image added to db")
}
