/*
 * Passes a SelectionUpdateTask for this creation's collectionKey, with the constant 1, to b_2.e
 * along with the GalbeRio DAO's database.
 */
package app.syvefen

import android.content.Context
import app.data.dao.SelectionUpdateTask
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation

class GalbeRioTimestampCollector(context: Context, creation: GalbeRioCreation) {

    private val context: Context
    private val creation: GalbeRioCreation

    init {
        this.context = context
        this.creation = creation
    }

    suspend fun collect() {
        // A null database and a null DAO both end up as dao == null, so one check covers both
        // cases.
        val dao = AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()
        if (dao != null) {
            com.facebook.applinks.b_2.e(dao.database, SelectionUpdateTask(dao, creation.collectionKey, 1))
        }
    }
}
