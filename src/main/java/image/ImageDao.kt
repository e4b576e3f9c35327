/*
 * Stores colorize creations in Room on the same pattern as the face-swap DAO. Inserts replace
 * clashing rows inside a transaction, getAll observes the whole table as LiveData, and each
 * single-column change passes a DatabaseStatement and the collectionKey to runUpdate. The three
 * saved-flag updates each have their own statement and only ever pass true.
 */
package image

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

import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation

/**
 * The ColorizeCreation DAO, as Room would generate it; its shared statements are DatabaseStatement
 * ids 6-16.
 */
class ImageDao(@JvmField val database: RoomDatabase) {
  @JvmField
  val insertAdapter: RowInserter<ColorizeCreation> =
      object : RowInserter<ColorizeCreation>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ColorizeCreation` (`collectionKey`,`originalImg`,`colorizedImg`,`enhancedImg`,`enhancedImgSecond`,`isSelected`,`isSaved`,`isSavedSecond`,`isSavedThird`,`filePath`,`filePathSecond`,`filePathThird`,`hasWatermark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Thirteen placeholders follow createQuery's column order: index 6 is isSelected, an Int
    // widened to long, and 13 is hasWatermark.
    override fun bind(statement: SupportSQLiteStatement, entity: ColorizeCreation) {
      statement.bindLong(1, entity.collectionKey)
      statement.bindText(2, entity.originalImg)
      statement.bindText(3, entity.colorizedImg)
      statement.bindText(4, entity.enhancedImg)
      statement.bindText(5, entity.enhancedImgSecond)
      statement.bindLong(6, entity.isSelected.toLong())
      statement.bindFlag(7, entity.isSaved)
      statement.bindFlag(8, entity.isSavedSecond)
      statement.bindFlag(9, entity.isSavedThird)
      statement.bindText(10, entity.filePath)
      statement.bindText(11, entity.filePathSecond)
      statement.bindText(12, entity.filePathThird)
      statement.bindFlag(13, entity.hasWatermark)
    }
  }

  /**
   * Ids 6 to 16 select the SQL; the DatabaseStatement id, not the field name, decides what each
   * one writes.
   */
  @JvmField val filePathSecondStatement: DatabaseStatement = DatabaseStatement(database, 6)
  @JvmField val filePathThirdStatement: DatabaseStatement = DatabaseStatement(database, 7)
  /** hasWatermark=? (BooleanUpdateTask kind 2). */
  @JvmField val updateStatementM: DatabaseStatement = DatabaseStatement(database, 8)
  @JvmField val deleteStatement: DatabaseStatement = DatabaseStatement(database, 9)
  @JvmField val enhancedImgStatement: DatabaseStatement = DatabaseStatement(database, 10)
  @JvmField val enhancedImgSecondStatement: DatabaseStatement = DatabaseStatement(database, 11)
  @JvmField val isSelectedStatement: DatabaseStatement = DatabaseStatement(database, 12)
  @JvmField val isSavedStatement: DatabaseStatement = DatabaseStatement(database, 13)
  @JvmField val isSavedSecondStatement: DatabaseStatement = DatabaseStatement(database, 14)
  @JvmField val isSavedThirdStatement: DatabaseStatement = DatabaseStatement(database, 15)
  @JvmField val filePathStatement: DatabaseStatement = DatabaseStatement(database, 16)

  fun insert(creation: ColorizeCreation) {
    // Must not be called from within a suspending transaction; the insert itself runs as one
    // transaction.
    database.assertNotSuspendingTransaction()
    database.runInTransaction { insertAdapter.insert(creation) }
  }

  /**
   * Columns are read by name but passed in ColorizeCreation's constructor order, so a new column
   * means editing both this mapper and bind.
   */
  fun getAll(): LiveData<List<ColorizeCreation>> = database.observeAll("ColorizeCreation") {
    ColorizeCreation(it.number("collectionKey"), it.text("originalImg"), it.text("colorizedImg"),
        it.text("enhancedImg"), it.text("enhancedImgSecond"), it.number("isSelected").toInt(),
        it.flag("isSaved"), it.flag("isSavedSecond"), it.flag("isSavedThird"),
        it.text("filePath"), it.text("filePathSecond"), it.text("filePathThird"),
        it.flag("hasWatermark"))
  }

  /** Which result is shown: 1 colorized, 2 and 3 the enhanced ones; 0 when there is no row. */
  fun getStatus(collectionKey: Long): Int =
      database.queryInt("SELECT isSelected FROM ColorizeCreation WHERE collectionKey=?", collectionKey)

  /**
   * Writes the value getStatus reads back; the key goes first, then the new isSelected, as
   * runUpdate takes them throughout.
   */
  fun updateStatus(isSelected: Int, collectionKey: Long) =
      database.runUpdate(isSelectedStatement, collectionKey, isSelected)

  /**
   * Deletes through statement 9, keyed only by collectionKey.
   */
  fun delete(collectionKey: Long) = database.runUpdate(deleteStatement, collectionKey)

  /**
   * The three record updates pass only true, to statements 13, 14 and 15 in turn.
   */
  fun updateRecord(collectionKey: Long) = database.runUpdate(isSavedStatement, collectionKey, true)

  fun updateStatusTwoRecord(collectionKey: Long) =
      database.runUpdate(isSavedSecondStatement, collectionKey, true)

  fun updateStatusThreeRecord(collectionKey: Long) =
      database.runUpdate(isSavedThirdStatement, collectionKey, true)

  /**
   * savePath and the two status paths write through statements 16, 6 and 7, with the key passed
   * before the path.
   */
  fun savePath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathStatement, collectionKey, filePath)

  fun saveStatusTwoPath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathSecondStatement, collectionKey, filePath)

  fun saveStatusThreePath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathThirdStatement, collectionKey, filePath)
}
