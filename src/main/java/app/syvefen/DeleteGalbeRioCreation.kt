/*
 * Runs the GalbeRio DAO's delete statement with the numeric collection key inside one transaction;
 * a null database or DAO skips everything.
 */
package app.syvefen

import android.content.Context

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB

object DeleteGalbeRioCreation {
    suspend fun deleteGalbeRioCreation(context: Context, collectionKey: String) {
        AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.let { dao ->
            val key = collectionKey.toLong()
            val database = dao.database
            database.assertNotSuspendingTransaction()
            val deleteStatement = dao.deleteStatement
            val statement = deleteStatement.acquire()
            statement.bindLong(1, key)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    // Reached only if the update succeeds; otherwise endTransaction rolls the
                    // change back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteStatement.release(statement)
            }
        }
    }
}
