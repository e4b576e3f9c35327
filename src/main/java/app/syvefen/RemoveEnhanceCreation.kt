package app.syvefen

import android.content.Context
import app.data2.SharedUpdateCallable
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

/**
 * Marks the first result saved, by collectionKey. Does nothing if the database instance or its DAO is null.
 */
suspend fun RemoveEnhanceCreation(context: Context, enhanceCreation: EnhanceCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.enhanceCreationDao()
        ?.let { com.facebook.applinks.b_2.e(it.database, SharedUpdateCallable(it, enhanceCreation.collectionKey, 0)) }
}
