/*
 * Builds a SelectionUpdateTask from the GalbeRio DAO, this creation's collectionKey and the
 * constant 2, then passes it with the DAO's database to b_2.e.
 */
package app.syvefen

import android.content.Context
import galberio.GalbeRioCreationDao
import app.data.dao.SelectionUpdateTask
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation

class GalbeRioCountCollector(context: Context, creation: GalbeRioCreation) {

    private val context: Context
    private val creation: GalbeRioCreation

    init {
        this.context = context
        this.creation = creation
    }

    suspend fun collect() {
        val db = AIEnhancerDB.getDatabase(context)
        if (db != null) {
            val dao: GalbeRioCreationDao? = db.galbeRioCreationDao()
            // When getDatabase or galbeRioCreationDao returns null, collect returns without doing
            // anything and raises no error.
            if (dao != null) {
                val call = SelectionUpdateTask(dao, creation.collectionKey, 2)
                com.facebook.applinks.b_2.e(dao.database, call)
            }
        }
    }
}
