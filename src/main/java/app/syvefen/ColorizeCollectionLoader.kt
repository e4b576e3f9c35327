/*
 * Builds an ImageDaoTask from the colorize DAO, this creation's collectionKey and the constant 2,
 * then hands it to b_2.e together with that DAO's database.
 */
package app.syvefen

import android.content.Context
import app.data.db.ImageDaoTask
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation

class ColorizeCollectionLoader(context: Context, creation: ColorizeCreation) {

    private val context: Context
    private val creation: ColorizeCreation

    init {
        this.context = context
        this.creation = creation
    }

    suspend fun load() {
        val db = AIEnhancerDB.getDatabase(context)
        // A null database or a null DAO ends load without running anything and without raising an
        // error.
        if (db != null) {
            val dao = db.colorizeCreationDao()
            if (dao != null) {
                val call = ImageDaoTask(dao, creation.collectionKey, 2)
                com.facebook.applinks.b_2.e(dao.database, call)
            }
        }
    }
}
