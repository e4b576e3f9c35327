/*
 * Reads and writes EnhanceCreation rows by collectionKey through Room. New rows go through
 * insertAdapter, reads through getAll, which is observed and read again when the table changes,
 * and through isSelected. Each update method binds its values and then the key into one of the
 * shared DatabaseStatement fields via runUpdate, which runs it in a transaction and releases the
 * statement afterwards.
 */
package app.data2

import androidx.lifecycle.LiveData
import app.data.dao.RowInserter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.DatabaseStatement
import app.data.bindFlag
import app.data.bindText
import app.data.flag
import app.data.number
import app.data.observeAll
import app.data.queryInt
import app.data.runUpdate
import app.data.text

import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation

/**
 * The EnhanceCreation DAO, as Room would generate it: one insertion adapter and one shared
 * statement per update (DatabaseStatement ids 17-24 and the default).
 */
class EnhanceCreationStore(@JvmField val database: RoomDatabase) {
  @JvmField
  val insertAdapter: RowInserter<EnhanceCreation> =
      object : RowInserter<EnhanceCreation>(database) {
    // OR REPLACE makes a conflicting insert replace the stored row instead of failing.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `EnhanceCreation` (`collectionKey`,`originalImg`,`enhancedImg`,`enhancedImgSecond`,`isSelected`,`isSaved`,`isSavedSecond`,`filePath`,`filePathSecond`,`hasWatermark`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Indexes follow the column list of the query above; text columns bind null when the value is
    // null, and Boolean flags are stored as 1 or 0, so isSaved true becomes 1.
    override fun bind(statement: SupportSQLiteStatement, entity: EnhanceCreation) {
      statement.bindLong(1, entity.collectionKey)
      statement.bindText(2, entity.originalImg)
      statement.bindText(3, entity.enhancedImg)
      statement.bindText(4, entity.enhancedImgSecond)
      // isSelected is an Int on the entity and is widened to a Long for binding.
      statement.bindLong(5, entity.isSelected.toLong())
      statement.bindFlag(6, entity.isSaved)
      statement.bindFlag(7, entity.isSavedSecond)
      statement.bindText(8, entity.filePath)
      statement.bindText(9, entity.filePathSecond)
      statement.bindFlag(10, entity.hasWatermark)
    }
  }

  @JvmField val filePathSecondStatement: DatabaseStatement = DatabaseStatement(database, 17)
  /** hasWatermark=? (BooleanUpdateTask's default kind). */
  @JvmField val previewBytes: DatabaseStatement = DatabaseStatement(database, 18)
  @JvmField val deleteStatement: DatabaseStatement = DatabaseStatement(database, 19)
  /** enhancedImgSecond=?, isSelected=? (CollectionStatusUpdate's default kind). */
  @JvmField val eventMillis: DatabaseStatement = DatabaseStatement(database, 21)
  @JvmField val isSelectedStatement: DatabaseStatement = DatabaseStatement(database, 22)
  @JvmField val isSavedStatement: DatabaseStatement = DatabaseStatement(database, 23)
  @JvmField val isSavedSecondStatement: DatabaseStatement = DatabaseStatement(database, 24)
  @JvmField val filePathStatement: DatabaseStatement = DatabaseStatement(database, 25)

  /**
   * Asserts it is not inside a suspending transaction, then inserts within runInTransaction so the
   * insert commits or rolls back as a unit.
   */
  fun insert(creation: EnhanceCreation) {
    database.assertNotSuspendingTransaction()
    database.runInTransaction { insertAdapter.insert(creation) }
  }

  /**
   * Columns are read by name, so the argument order here must match EnhanceCreation's constructor,
   * not the table's column order; isSelected is read as a Long and narrowed to Int.
   */
  fun getAll(): LiveData<List<EnhanceCreation>> = database.observeAll("EnhanceCreation") {
    EnhanceCreation(it.number("collectionKey"), it.text("originalImg"), it.text("enhancedImg"),
        it.text("enhancedImgSecond"), it.number("isSelected").toInt(), it.flag("isSaved"),
        it.flag("isSavedSecond"), it.text("filePath"), it.text("filePathSecond"),
        it.flag("hasWatermark"))
  }

  /** 1 after the first enhance, 2 after the second; 0 when there is no row. */
  fun isSelected(collectionKey: Long): Int =
      database.queryInt("SELECT isSelected FROM EnhanceCreation WHERE collectionKey=?", collectionKey)

  /**
   * runUpdate binds isSelected as the first value and the key after it, so the statement's
   * placeholders must come in that order.
   */
  fun updateFlag(isSelected: Int, collectionKey: Long) =
      database.runUpdate(isSelectedStatement, collectionKey, isSelected)

  /**
   * With no values, runUpdate binds the key at index 1.
   */
  fun delete(collectionKey: Long) = database.runUpdate(deleteStatement, collectionKey)

  /** The saved file of the first result. */
  fun updateName(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathStatement, collectionKey, filePath)

  /** The saved file of the second result. */
  fun updateLabel(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathSecondStatement, collectionKey, filePath)

  /** Its role as the image slots of bulk_share_10_inflated_layout (BulkShareErrorListenerTen): each slot's view holder. */
  @JvmField var image1: Any? = null
  @JvmField var image2: Any? = null
  @JvmField var image3: Any? = null
  @JvmField var image4: Any? = null
  @JvmField var image5: Any? = null
  @JvmField var image6: Any? = null
  @JvmField var image7: Any? = null
  @JvmField var image8: Any? = null
  @JvmField var image9: Any? = null
  @JvmField var image10: Any? = null
}
