package app.syvefen

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

/**
 * Does nothing if the database instance or its DAO is null.
 */
suspend fun RemoveEnhanceCreation(context: Context, enhanceCreation: EnhanceCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.enhanceCreationDao()
        ?.delete(enhanceCreation.collectionKey)
}
