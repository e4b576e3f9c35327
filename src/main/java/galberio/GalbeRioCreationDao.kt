/*
 * Stores face-swap creations in Room. Inserts go through one INSERT OR REPLACE adapter inside a
 * transaction, getAll maps every row back into an entity as LiveData, and each single-column
 * change hands runUpdate a shared statement, picked by its CreationQueries id, together with the
 * collectionKey. Two updates instead wrap raw SQL in a new statement on each call.
 */
package galberio

import androidx.lifecycle.LiveData
import app.data.dao.RowInserter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.bindFlag
import app.data.bindText
import app.data.dao.CreationQueries
import app.data.flag
import app.data.number
import app.data.observeAll
import app.data.queryInt
import app.data.runUpdate
import app.data.text

import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation

/**
 * The implementation of the @Dao interface app.data.dao.GalbeRioCreationDao (face swap), as Room
 * would generate it; its shared statements are CreationQueries ids 0-10.
 */
class GalbeRioCreationDao(@JvmField val database: RoomDatabase) : app.data.dao.GalbeRioCreationDao {
  /**
   * OR REPLACE makes an insert that clashes with an existing row's unique key replace that row
   * instead of failing.
   */
  @JvmField
  val insertAdapter: RowInserter<GalbeRioCreation> =
      object : RowInserter<GalbeRioCreation>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `GalbeRioCreation` (`collectionKey`,`faceswapedImg`,`enhancedImg`,`enhancedImgSecond`,`isSelected`,`isSaved`,`isSavedSecond`,`isSavedThird`,`filePath`,`filePathSecond`,`filePathThird`,`hasWatermark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Indices follow the column list in createQuery, 1 for collectionKey up to 12 for
    // hasWatermark, so moving a column means renumbering every bind after it; isSelected is an Int
    // widened to long.
    override fun bind(statement: SupportSQLiteStatement, entity: GalbeRioCreation) {
      statement.bindLong(1, entity.collectionKey)
      statement.bindText(2, entity.faceswapedImg)
      statement.bindText(3, entity.enhancedImg)
      statement.bindText(4, entity.enhancedImgSecond)
      statement.bindLong(5, entity.isSelected.toLong())
      statement.bindFlag(6, entity.isSaved)
      statement.bindFlag(7, entity.isSavedSecond)
      statement.bindFlag(8, entity.isSavedThird)
      statement.bindText(9, entity.filePath)
      statement.bindText(10, entity.filePathSecond)
      statement.bindText(11, entity.filePathThird)
      statement.bindFlag(12, entity.hasWatermark)
    }
  }

  /**
   * The id passed to CreationQueries, not the field's name, decides which SQL a statement runs.
   */
  @JvmField val filePathSecondStatement: CreationQueries = CreationQueries(database, 0)
  @JvmField val filePathThirdStatement: CreationQueries = CreationQueries(database, 1)
  /** hasWatermark=? (BooleanUpdateTask kind 0, ServiceRouter.updateGalbeRioCreation). */
  @JvmField val updateStatementM: CreationQueries = CreationQueries(database, 2)
  @JvmField val deleteStatement: CreationQueries = CreationQueries(database, 3)
  /** enhancedImg=?, isSelected=? (CollectionStatusUpdate kind 0). */
  @JvmField val updateStatementD: CreationQueries = CreationQueries(database, 4)
  /** enhancedImgSecond=?, isSelected=? (CollectionStatusUpdate kind 1). */
  @JvmField val updateStatementE: CreationQueries = CreationQueries(database, 5)
  @JvmField val isSelectedStatement: CreationQueries = CreationQueries(database, 6)
  /** isSaved, isSavedSecond, isSavedThird (SelectionUpdateTask kinds 0, 1, 2). */
  @JvmField val updateStatementG: CreationQueries = CreationQueries(database, 7)
  @JvmField val updateStatementH: CreationQueries = CreationQueries(database, 8)
  @JvmField val updateStatementI: CreationQueries = CreationQueries(database, 9)
  @JvmField val filePathStatement: CreationQueries = CreationQueries(database, 10)

  fun insert(creation: GalbeRioCreation) {
    // Room rejects this call from inside a suspending transaction, so this blocking insert must
    // not run there; runInTransaction then makes the insert atomic.
    database.assertNotSuspendingTransaction()
    database.runInTransaction { insertAdapter.insert(creation) }
  }

  /**
   * Columns are read by name but passed by position, so their order must follow GalbeRioCreation's
   * constructor; isSelected is read as a number and narrowed to Int.
   */
  fun getAll(): LiveData<List<GalbeRioCreation>> = database.observeAll("GalbeRioCreation") {
    GalbeRioCreation(it.number("collectionKey"), it.text("faceswapedImg"), it.text("enhancedImg"),
        it.text("enhancedImgSecond"), it.number("isSelected").toInt(), it.flag("isSaved"),
        it.flag("isSavedSecond"), it.flag("isSavedThird"), it.text("filePath"),
        it.text("filePathSecond"), it.text("filePathThird"), it.flag("hasWatermark"))
  }

  override fun getSelectedState(collectionKey: Long): Int =
      database.queryInt("SELECT isSelected FROM GalbeRioCreation WHERE collectionKey=?", collectionKey)

  /**
   * As with every statement here, runUpdate takes the key first and the new values after it.
   */
  override fun updateSelectedState(selected: Int, collectionKey: Long) =
      database.runUpdate(isSelectedStatement, collectionKey, selected)

  /**
   * statement() builds a new SharedSQLiteStatement on each call, so this SQL is compiled every
   * time instead of being kept like the field statements.
   */
  override fun updateCreationName(id: Long, creationName: String?) =
      database.runUpdate(statement("UPDATE GalbeRioCreation SET creationName=? WHERE collectionKey=?"), id, creationName)

  /**
   * Runs filePathStatement with the same arguments as setDefaultPath, so the two calls make the
   * same write.
   */
  override fun updateFilePath(id: Long, filePath: String?) =
      database.runUpdate(filePathStatement, id, filePath)

  override fun updateResultPath(id: Long, resultPath: String?) =
      database.runUpdate(statement("UPDATE GalbeRioCreation SET resultPath=? WHERE collectionKey=?"), id, resultPath)

  /** The first enhanced result; selects it (2). */
  fun addEnhancedPic(enhancedImg: String?, collectionKey: Long) =
      database.runUpdate(updateStatementD, collectionKey, enhancedImg, 2)

  fun delete(collectionKey: Long) = database.runUpdate(deleteStatement, collectionKey)

  /**
   * Passes only true, through statement 7; updateTypeTwo and updateTypeThree do the same through
   * statements 8 and 9.
   */
  fun updateDefaultType(collectionKey: Long) = database.runUpdate(updateStatementG, collectionKey, true)

  fun updateTypeTwo(collectionKey: Long) = database.runUpdate(updateStatementH, collectionKey, true)

  fun updateTypeThree(collectionKey: Long) = database.runUpdate(updateStatementI, collectionKey, true)

  fun setDefaultPath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathStatement, collectionKey, filePath)

  fun setTypeTwoPath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathSecondStatement, collectionKey, filePath)

  fun setTypeThreePath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathThirdStatement, collectionKey, filePath)

  /**
   * createQuery hands back the given text unchanged, which lets runUpdate treat raw SQL like the
   * field statements.
   */
  private fun statement(sql: String): SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
    override fun createQuery(): String = sql
  }
}
