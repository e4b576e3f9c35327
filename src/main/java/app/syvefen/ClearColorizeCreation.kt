package app.syvefen

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation

/**
 * Clears by collectionKey. A null database or DAO skips the call.
 */
suspend fun ClearColorizeCreation(context: Context, colorizeCreation: ColorizeCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.colorizeCreationDao()
        ?.delete(colorizeCreation.collectionKey)
}
