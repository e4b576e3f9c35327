package app.syvefen

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation

/**
 * Does nothing if the database instance or its DAO is null.
 */
suspend fun RemoveColorizeCreation(context: Context, colorizeCreation: ColorizeCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.colorizeCreationDao()
        ?.delete(colorizeCreation.collectionKey)
}
