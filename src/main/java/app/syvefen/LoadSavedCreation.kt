/*
 * Reads one saved creation row by its numeric collection key from the table picked by a numeric
 * type code, maps it into that table's creation object, and passes it to FragmentSyveFen's
 * successCallback on the main dispatcher. Each branch acquires a pooled RoomSQLiteQuery, binds the
 * key, opens a cursor through QueryUtils, resolves column indexes by name through ViewFinder and
 * maps only the first row. A missing row or a null database or DAO still sends null to the
 * callback; a type code outside 1 to 4 does nothing.
 */
package app.syvefen

import android.content.Context
import android.util.Log

import androidx.room.RoomSQLiteQuery
import app.imageload.ViewFinder
import app.dbutil.QueryUtils

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen.Companion.successCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; everything it reads comes from the database and everything it
 * produces goes to the fragment passed in.
 */
object LoadSavedCreation {

    /**
     * Both identifiers arrive as strings: creationType.toInt() throws NumberFormatException on
     * non-numeric text before any branch runs, and each branch's collectionKey.toLong() does the
     * same. The database read runs on the caller's dispatcher; only the callback is moved to Main.
     */
    suspend fun loadSavedCreation(
        creationType: String,
        context: Context,
        collectionKey: String,
        fragmentSyveFen: FragmentSyveFen
    ) {
        // 1: enhance, 2: colorize, 3: face swap, 4: background remover
        when (creationType.toInt()) {
            // Type 1 maps EnhanceCreation's ten columns onto its constructor's ten positional
            // arguments.
            1 -> {
                // creation is the let result: the mapped object, null for no row, or null when
                // getDatabase or the DAO getter returns null.
                val creation =
                    AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.let { dao ->
                        val key = collectionKey.toLong()
                        // The second argument, 1, is the bind-argument count and matches the
                        // single placeholder; the query object comes from Room's shared pool, so
                        // it is released once the cursor is done.
                        val query = RoomSQLiteQuery.acquire("SELECT * FROM EnhanceCreation WHERE collectionKey=?", 1)
                        // Bind positions are 1-based, so 1 fills the only placeholder; for example
                        // collectionKey "42" is bound as 42L.
                        query.bindLong(1, key)
                        val database = dao.database
                        // The same check the delete helpers make on the DAO's database, done here
                        // before the raw query runs.
                        database.assertNotSuspendingTransaction()
                        // The cursor is opened just before the try, so any failure while mapping
                        // still reaches the close and release below.
                        val cursor = QueryUtils.query(database, query)
                        try {
                            // Indexes are resolved by column name once, before the row is read, so
                            // mapping does not depend on the column order SELECT * returns.
                            val collectionKeyColumn = ViewFinder.columnIndex(cursor, "collectionKey")
                            val originalImgColumn = ViewFinder.columnIndex(cursor, "originalImg")
                            val enhancedImgColumn = ViewFinder.columnIndex(cursor, "enhancedImg")
                            val enhancedImgSecondColumn = ViewFinder.columnIndex(cursor, "enhancedImgSecond")
                            val isSelectedColumn = ViewFinder.columnIndex(cursor, "isSelected")
                            val isSavedColumn = ViewFinder.columnIndex(cursor, "isSaved")
                            val isSavedSecondColumn = ViewFinder.columnIndex(cursor, "isSavedSecond")
                            val filePathColumn = ViewFinder.columnIndex(cursor, "filePath")
                            val filePathSecondColumn = ViewFinder.columnIndex(cursor, "filePathSecond")
                            val hasWatermarkColumn = ViewFinder.columnIndex(cursor, "hasWatermark")
                            // moveToFirst returns false on an empty result, which yields null; if
                            // several rows share the key, only the first is read.
                            if (cursor.moveToFirst()) {
                                // Each nullable text column is checked with isNull before
                                // getString so SQL NULL becomes Kotlin null; saved and watermark
                                // flags turn into Boolean via != 0, so 2 gives true and 0 false,
                                // while isSelected stays a raw Int.
                                EnhanceCreation(
                                    cursor.getLong(collectionKeyColumn),
                                    if (cursor.isNull(originalImgColumn)) null else cursor.getString(originalImgColumn),
                                    if (cursor.isNull(enhancedImgColumn)) null else cursor.getString(enhancedImgColumn),
                                    if (cursor.isNull(enhancedImgSecondColumn)) null else cursor.getString(enhancedImgSecondColumn),
                                    cursor.getInt(isSelectedColumn),
                                    cursor.getInt(isSavedColumn) != 0,
                                    cursor.getInt(isSavedSecondColumn) != 0,
                                    if (cursor.isNull(filePathColumn)) null else cursor.getString(filePathColumn),
                                    if (cursor.isNull(filePathSecondColumn)) null else cursor.getString(filePathSecondColumn),
                                    cursor.getInt(hasWatermarkColumn) != 0
                                )
                            } else {
                                null
                            }
                        } finally {
                            // The cursor is closed before the pooled query is released; neither
                            // may be used afterwards.
                            cursor.close()
                            query.release()
                        }
                    }
                // Logs the mapped object, or null when nothing was found.
                Log.d("FragmentSyveFen", "dataRetrievalFromDB: $creation")
                // The fragment callback runs on Dispatchers.Main and this function suspends until
                // it returns; it is called with null too, so the callback must accept a missing
                // creation.
                withContext(Dispatchers.Main) { successCallback(fragmentSyveFen, creation = creation) }
            }

            // Same read pattern as type 1, against TalneDorCreation and its six columns.
            4 -> {
                val creation =
                    AIEnhancerDB.getDatabase(context)?.talneDorCreationDao()?.let { dao ->
                        val key = collectionKey.toLong()
                        // Same one-placeholder query, aimed at TalneDorCreation; a non-numeric key
                        // has already thrown on the line above.
                        val query = RoomSQLiteQuery.acquire("SELECT * FROM TalneDorCreation WHERE collectionKey=?", 1)
                        query.bindLong(1, key)
                        val database = dao.database
                        database.assertNotSuspendingTransaction()
                        val cursor = QueryUtils.query(database, query)
                        try {
                            val collectionKeyColumn = ViewFinder.columnIndex(cursor, "collectionKey")
                            val originalImgColumn = ViewFinder.columnIndex(cursor, "originalImg")
                            val bgRemovedImgColumn = ViewFinder.columnIndex(cursor, "bgRemovedImg")
                            // isSaved and hasWatermark are the only flag columns in this table,
                            // both read as integers.
                            val isSavedColumn = ViewFinder.columnIndex(cursor, "isSaved")
                            val filePathColumn = ViewFinder.columnIndex(cursor, "filePath")
                            val hasWatermarkColumn = ViewFinder.columnIndex(cursor, "hasWatermark")
                            if (cursor.moveToFirst()) {
                                // The arguments are positional and must follow the
                                // TalneDorCreation constructor order. Both flags treat any
                                // non-zero integer as true.
                                TalneDorCreation(
                                    cursor.getLong(collectionKeyColumn),
                                    if (cursor.isNull(originalImgColumn)) null else cursor.getString(originalImgColumn),
                                    if (cursor.isNull(bgRemovedImgColumn)) null else cursor.getString(bgRemovedImgColumn),
                                    cursor.getInt(isSavedColumn) != 0,
                                    if (cursor.isNull(filePathColumn)) null else cursor.getString(filePathColumn),
                                    cursor.getInt(hasWatermarkColumn) != 0
                                )
                            } else {
                                // No matching row gives null, which is still logged and passed to
                                // the callback.
                                null
                            }
                        } finally {
                            // Closed and released even if a column read or the constructor throws.
                            cursor.close()
                            query.release()
                        }
                    }
                Log.d("FragmentSyveFen", "dataRetrievalFromDB: $creation")
                withContext(Dispatchers.Main) { successCallback(fragmentSyveFen, creation = creation) }
            }

            // Type 2 maps ColorizeCreation's thirteen columns, the widest row here, adding
            // colorizedImg and a third saved flag and file path.
            2 -> {
                // creation stays null when no row matches or the database is unavailable.
                val creation =
                    AIEnhancerDB.getDatabase(context)?.colorizeCreationDao()?.let { dao ->
                        val key = collectionKey.toLong()
                        // Binding and pooling work as in type 1; only the table name differs.
                        val query = RoomSQLiteQuery.acquire("SELECT * FROM ColorizeCreation WHERE collectionKey=?", 1)
                        query.bindLong(1, key)
                        val database = dao.database
                        database.assertNotSuspendingTransaction()
                        val cursor = QueryUtils.query(database, query)
                        try {
                            val collectionKeyColumn = ViewFinder.columnIndex(cursor, "collectionKey")
                            val originalImgColumn = ViewFinder.columnIndex(cursor, "originalImg")
                            val colorizedImgColumn = ViewFinder.columnIndex(cursor, "colorizedImg")
                            val enhancedImgColumn = ViewFinder.columnIndex(cursor, "enhancedImg")
                            val enhancedImgSecondColumn = ViewFinder.columnIndex(cursor, "enhancedImgSecond")
                            val isSelectedColumn = ViewFinder.columnIndex(cursor, "isSelected")
                            val isSavedColumn = ViewFinder.columnIndex(cursor, "isSaved")
                            val isSavedSecondColumn = ViewFinder.columnIndex(cursor, "isSavedSecond")
                            // isSavedThird is a third flag column, absent from EnhanceCreation.
                            val isSavedThirdColumn = ViewFinder.columnIndex(cursor, "isSavedThird")
                            val filePathColumn = ViewFinder.columnIndex(cursor, "filePath")
                            val filePathSecondColumn = ViewFinder.columnIndex(cursor, "filePathSecond")
                            val filePathThirdColumn = ViewFinder.columnIndex(cursor, "filePathThird")
                            // All thirteen indexes are resolved before the row is checked, so an
                            // empty result still performs the lookups.
                            val hasWatermarkColumn = ViewFinder.columnIndex(cursor, "hasWatermark")
                            if (cursor.moveToFirst()) {
                                // Values are passed positionally, so swapping two same-typed
                                // columns such as filePath and filePathThird would still compile
                                // but store the wrong paths.
                                ColorizeCreation(
                                    cursor.getLong(collectionKeyColumn),
                                    if (cursor.isNull(originalImgColumn)) null else cursor.getString(originalImgColumn),
                                    if (cursor.isNull(colorizedImgColumn)) null else cursor.getString(colorizedImgColumn),
                                    if (cursor.isNull(enhancedImgColumn)) null else cursor.getString(enhancedImgColumn),
                                    if (cursor.isNull(enhancedImgSecondColumn)) null else cursor.getString(enhancedImgSecondColumn),
                                    cursor.getInt(isSelectedColumn),
                                    cursor.getInt(isSavedColumn) != 0,
                                    cursor.getInt(isSavedSecondColumn) != 0,
                                    cursor.getInt(isSavedThirdColumn) != 0,
                                    if (cursor.isNull(filePathColumn)) null else cursor.getString(filePathColumn),
                                    if (cursor.isNull(filePathSecondColumn)) null else cursor.getString(filePathSecondColumn),
                                    if (cursor.isNull(filePathThirdColumn)) null else cursor.getString(filePathThirdColumn),
                                    cursor.getInt(hasWatermarkColumn) != 0
                                )
                            } else {
                                null
                            }
                        } finally {
                            cursor.close()
                            query.release()
                        }
                    }
                Log.d("FragmentSyveFen", "dataRetrievalFromDB: $creation")
                // Hands the colorize result, or null, to the fragment on the main thread.
                withContext(Dispatchers.Main) { successCallback(fragmentSyveFen, creation = creation) }
            }

            // Same pattern for GalbeRioCreation, which has no originalImg column. Its first image
            // column is faceswapedImg.
            3 -> {
                val creation =
                    AIEnhancerDB.getDatabase(context)?.galbeRioCreationDao()?.let { dao ->
                        val key = collectionKey.toLong()
                        // Selects from GalbeRioCreation by the same bound key.
                        val query = RoomSQLiteQuery.acquire("SELECT * FROM GalbeRioCreation WHERE collectionKey=?", 1)
                        query.bindLong(1, key)
                        val database = dao.database
                        database.assertNotSuspendingTransaction()
                        // The cursor spans the whole result; only the first row is mapped below.
                        val cursor = QueryUtils.query(database, query)
                        try {
                            val collectionKeyColumn = ViewFinder.columnIndex(cursor, "collectionKey")
                            val faceswapedImgColumn = ViewFinder.columnIndex(cursor, "faceswapedImg")
                            val enhancedImgColumn = ViewFinder.columnIndex(cursor, "enhancedImg")
                            val enhancedImgSecondColumn = ViewFinder.columnIndex(cursor, "enhancedImgSecond")
                            // isSelected is read with getInt and kept as an Int, unlike the three
                            // isSaved flags and hasWatermark, which become Boolean.
                            val isSelectedColumn = ViewFinder.columnIndex(cursor, "isSelected")
                            val isSavedColumn = ViewFinder.columnIndex(cursor, "isSaved")
                            val isSavedSecondColumn = ViewFinder.columnIndex(cursor, "isSavedSecond")
                            val isSavedThirdColumn = ViewFinder.columnIndex(cursor, "isSavedThird")
                            val filePathColumn = ViewFinder.columnIndex(cursor, "filePath")
                            val filePathSecondColumn = ViewFinder.columnIndex(cursor, "filePathSecond")
                            val filePathThirdColumn = ViewFinder.columnIndex(cursor, "filePathThird")
                            val hasWatermarkColumn = ViewFinder.columnIndex(cursor, "hasWatermark")
                            if (cursor.moveToFirst()) {
                                // The arguments are positional and must follow the
                                // GalbeRioCreation constructor order.
                                GalbeRioCreation(
                                    cursor.getLong(collectionKeyColumn),
                                    if (cursor.isNull(faceswapedImgColumn)) null else cursor.getString(faceswapedImgColumn),
                                    if (cursor.isNull(enhancedImgColumn)) null else cursor.getString(enhancedImgColumn),
                                    if (cursor.isNull(enhancedImgSecondColumn)) null else cursor.getString(enhancedImgSecondColumn),
                                    cursor.getInt(isSelectedColumn),
                                    cursor.getInt(isSavedColumn) != 0,
                                    cursor.getInt(isSavedSecondColumn) != 0,
                                    cursor.getInt(isSavedThirdColumn) != 0,
                                    if (cursor.isNull(filePathColumn)) null else cursor.getString(filePathColumn),
                                    if (cursor.isNull(filePathSecondColumn)) null else cursor.getString(filePathSecondColumn),
                                    if (cursor.isNull(filePathThirdColumn)) null else cursor.getString(filePathThirdColumn),
                                    cursor.getInt(hasWatermarkColumn) != 0
                                )
                            } else {
                                // Returning null here makes the let block, and so creation, null.
                                null
                            }
                        } finally {
                            cursor.close()
                            // Released after close, matching the order used in every branch.
                            query.release()
                        }
                    }
                Log.d("FragmentSyveFen", "dataRetrievalFromDB: $creation")
                // Last branch; after the main-thread callback the function returns with no value.
                withContext(Dispatchers.Main) { successCallback(fragmentSyveFen, creation = creation) }
            }
        }
    }

}
