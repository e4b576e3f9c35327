package app.watermark

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import app.data.runUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The background remover's creations in Room (TalneDorCreation): the row made when a result is
 * shown, its saved file and its saved flag.
 */
class WatermarkRepository {

    /**
     * Adds the row of a new result: key, the original picture, the result's file and whether it
     * carries the watermark (free users); callback gets true once it is stored, false if not.
     */
    suspend fun fetchSpecificTemplates(
        collectionKey: Long,
        context: Context,
        callback: (Any?) -> Unit,
        originalImg: String,
        resultImg: String,
        hasWatermark: Boolean,
    ) {
        val stored = withContext(Dispatchers.IO) {
            try {
                AIEnhancerDB.getDatabase(context).talneDorCreationDao().insert(
                    TalneDorCreation(collectionKey, originalImg, resultImg, false, null, hasWatermark)
                )
                true
            } catch (e: Exception) {
                false
            }
        }
        callback(stored)
    }

    /** Records where the result of the row was saved. */
    suspend fun refreshTemplates(context: Context, collectionKey: Long, filePath: String) {
        withContext(Dispatchers.IO) {
            AIEnhancerDB.getDatabase(context).talneDorCreationDao().updateSavedPath(collectionKey, filePath)
        }
    }

    companion object {
        /** Marks the row as saved. */
        suspend fun syncTemplates(context: Context, collectionKey: Long, isFirstLoad: Boolean) {
            withContext(Dispatchers.IO) {
                val db = AIEnhancerDB.getDatabase(context)
                db.runUpdate(db.talneDorCreationDao().isSavedStatement, collectionKey, true)
            }
        }
    }
}
