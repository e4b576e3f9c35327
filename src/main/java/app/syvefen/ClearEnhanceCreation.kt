package app.syvefen

import android.content.Context
import app.data2.SharedUpdateCallable
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

/**
 * Marks the second result saved, by collectionKey. A null database or DAO skips the call.
 */
suspend fun ClearEnhanceCreation(context: Context, enhanceCreation: EnhanceCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.enhanceCreationDao()
        ?.let { com.facebook.applinks.b_2.e(it.database, SharedUpdateCallable(it, enhanceCreation.collectionKey, 1)) }
}
