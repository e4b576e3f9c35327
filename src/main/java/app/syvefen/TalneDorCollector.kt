/*
 * Builds a PhotoTaskCallable from the TalneDor DAO, this creation's collectionKey and the constant
 * 1, then hands it to b_2.e with the DAO's database.
 */
package app.syvefen

import android.content.Context
import talnedor.TalneDorDao
import app.data.tasks.PhotoTaskCallable
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB_Impl
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation

class TalneDorCollector(context: Context, creation: TalneDorCreation) {

    private val context: Context
    private val creation: TalneDorCreation

    init {
        this.context = context
        this.creation = creation
    }

    suspend fun collect() {
        val db = AIEnhancerDB.getDatabase(context)
        // A null database or DAO makes collect return quietly, without running the task.
        if (db != null) {
            val dao: TalneDorDao? = db.talneDorCreationDao()
            if (dao != null) {
                val call = PhotoTaskCallable(dao, creation.collectionKey, 1)
                // The database is cast to AIEnhancerDB_Impl, so any other database type throws
                // ClassCastException here.
                com.facebook.applinks.b_2.e(dao.database as AIEnhancerDB_Impl, call)
            }
        }
    }
}
