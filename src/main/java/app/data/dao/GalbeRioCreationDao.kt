/*
 * Room DAO for the GalbeRioCreation table that reads or overwrites one column of the row whose
 * collectionKey matches, with the selection flag stored as an Int.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface GalbeRioCreationDao {
    @Query("SELECT isSelected FROM GalbeRioCreation WHERE collectionKey=:collectionKey")
    fun getSelectedState(collectionKey: Long): Int

    @Query("UPDATE GalbeRioCreation SET isSelected=:selected WHERE collectionKey=:collectionKey")
    fun updateSelectedState(selected: Int, collectionKey: Long)

    /**
     * The id parameter is matched against collectionKey, the same key the selection queries use; a
     * null name writes NULL.
     */
    @Query("UPDATE GalbeRioCreation SET creationName=:creationName WHERE collectionKey=:id")
    fun updateCreationName(id: Long, creationName: String?)

    @Query("UPDATE GalbeRioCreation SET filePath=:filePath WHERE collectionKey=:id")
    fun updateFilePath(id: Long, filePath: String?)

    @Query("UPDATE GalbeRioCreation SET resultPath=:resultPath WHERE collectionKey=:id")
    fun updateResultPath(id: Long, resultPath: String?)
}
