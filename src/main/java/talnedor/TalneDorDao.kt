package talnedor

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
import app.data.runUpdate
import app.data.text

import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation

/**
 * The TalneDorCreation (background remover) DAO, as Room would generate it; its shared statements
 * are DatabaseStatement ids 1-5.
 */
class TalneDorDao(@JvmField val database: RoomDatabase) {
  @JvmField
  val insertAdapter: RowInserter<TalneDorCreation> =
      object : RowInserter<TalneDorCreation>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `TalneDorCreation` (`collectionKey`,`originalImg`,`bgRemovedImg`,`isSaved`,`filePath`,`hasWatermark`) VALUES (?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: TalneDorCreation) {
      statement.bindLong(1, entity.collectionKey)
      statement.bindText(2, entity.originalImg)
      statement.bindText(3, entity.bgRemovedImg)
      statement.bindFlag(4, entity.isSaved)
      statement.bindText(5, entity.filePath)
      statement.bindFlag(6, entity.hasWatermark)
    }
  }

  @JvmField val deleteStatement: DatabaseStatement = DatabaseStatement(database, 1)
  @JvmField val bgRemovedImgStatement: DatabaseStatement = DatabaseStatement(database, 2)
  @JvmField val filePathStatement: DatabaseStatement = DatabaseStatement(database, 3)
  @JvmField val isSavedStatement: DatabaseStatement = DatabaseStatement(database, 4)
  /** hasWatermark=? (BooleanUpdateTask kind 1). */
  @JvmField val updateStatementF: DatabaseStatement = DatabaseStatement(database, 5)

  fun insert(creation: TalneDorCreation) {
    database.assertNotSuspendingTransaction()
    database.runInTransaction { insertAdapter.insert(creation) }
  }

  fun getAll(): LiveData<List<TalneDorCreation>> = database.observeAll("TalneDorCreation") {
    TalneDorCreation(it.number("collectionKey"), it.text("originalImg"), it.text("bgRemovedImg"),
        it.flag("isSaved"), it.text("filePath"), it.flag("hasWatermark"))
  }

  fun delete(collectionKey: Long) = database.runUpdate(deleteStatement, collectionKey)

  /** The saved file of the result. */
  fun updateSavedPath(collectionKey: Long, filePath: String?) =
      database.runUpdate(filePathStatement, collectionKey, filePath)

  /** Its role as the image slots of bulk_share_6_inflated_layout (BulkShareErrorListenerSix): each slot's view holder. */
  @JvmField var image1: Any? = null
  @JvmField var image2: Any? = null
  @JvmField var image3: Any? = null
  @JvmField var image4: Any? = null
  @JvmField var image5: Any? = null
  @JvmField var image6: Any? = null
}
