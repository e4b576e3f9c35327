package app.syvefen

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

/**
 * Clears by collectionKey. A null database or DAO skips the call.
 */
suspend fun ClearEnhanceCreation(context: Context, enhanceCreation: EnhanceCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.enhanceCreationDao()
        ?.delete(enhanceCreation.collectionKey)
}
