package app.syvefen

import android.content.Context
import app.data.db.ImageDaoTask
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation

/**
 * Marks the second result saved, by collectionKey. A null database or DAO skips the call.
 */
suspend fun ClearColorizeCreation(context: Context, colorizeCreation: ColorizeCreation) {
    val aIEnhancerDB = AIEnhancerDB.getDatabase(context)
    aIEnhancerDB?.colorizeCreationDao()
        ?.let { com.facebook.applinks.b_2.e(it.database, ImageDaoTask(it, colorizeCreation.collectionKey, 1)) }
}
