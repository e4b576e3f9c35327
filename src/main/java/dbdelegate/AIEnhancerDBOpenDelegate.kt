/*
 * Supplies Room's open helper with the SQL and checks for the four creation tables.
 * createAllTables builds them together with the master table that records the schema's identity
 * hash. dropAllTables removes the creation tables. onCreate, onOpen and dropAllTables each pass a
 * distinct code to the database object's notifyOpenEvent. onValidateSchema rebuilds each table's
 * expected columns and compares them with what the file holds, stopping at the first mismatch.
 */
package dbdelegate

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB_Impl

/**
 * The open delegate Room generates beside AIEnhancerDB_Impl: creates the four creation tables from
 * their entities (schema version 1) and checks, on every open, that the tables on disk still have
 * these columns. GalbeRioCreation also has the name and result path columns that its DAO's updates
 * write.
 */
class AIEnhancerDBOpenDelegate(private val db: AIEnhancerDB_Impl) : RoomOpenHelper.Delegate(1) {

  /**
   * IF NOT EXISTS lets this run over tables that already exist without error; each column list
   * matches what onValidateSchema expects.
   */
  public override fun createAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `EnhanceCreation` (`collectionKey` INTEGER NOT NULL, `originalImg` TEXT, `enhancedImg` TEXT, `enhancedImgSecond` TEXT, `isSelected` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `isSavedSecond` INTEGER NOT NULL, `filePath` TEXT, `filePathSecond` TEXT, `hasWatermark` INTEGER NOT NULL, PRIMARY KEY(`collectionKey`))")
    db.execSQL("CREATE TABLE IF NOT EXISTS `ColorizeCreation` (`collectionKey` INTEGER NOT NULL, `originalImg` TEXT, `colorizedImg` TEXT, `enhancedImg` TEXT, `enhancedImgSecond` TEXT, `isSelected` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `isSavedSecond` INTEGER NOT NULL, `isSavedThird` INTEGER NOT NULL, `filePath` TEXT, `filePathSecond` TEXT, `filePathThird` TEXT, `hasWatermark` INTEGER NOT NULL, PRIMARY KEY(`collectionKey`))")
    db.execSQL("CREATE TABLE IF NOT EXISTS `GalbeRioCreation` (`collectionKey` INTEGER NOT NULL, `faceswapedImg` TEXT, `enhancedImg` TEXT, `enhancedImgSecond` TEXT, `isSelected` INTEGER NOT NULL, `isSaved` INTEGER NOT NULL, `isSavedSecond` INTEGER NOT NULL, `isSavedThird` INTEGER NOT NULL, `filePath` TEXT, `filePathSecond` TEXT, `filePathThird` TEXT, `hasWatermark` INTEGER NOT NULL, `creationName` TEXT, `resultPath` TEXT, PRIMARY KEY(`collectionKey`))")
    db.execSQL("CREATE TABLE IF NOT EXISTS `TalneDorCreation` (`collectionKey` INTEGER NOT NULL, `originalImg` TEXT, `bgRemovedImg` TEXT, `isSaved` INTEGER NOT NULL, `filePath` TEXT, `hasWatermark` INTEGER NOT NULL, PRIMARY KEY(`collectionKey`))")
    // Room's master table keeps one row at id 42 holding the schema identity hash. INSERT OR
    // REPLACE overwrites that row rather than adding a second one, and Room compares it with its
    // own hash when opening.
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8255efb04fa97bd32682f951467eecf')")
  }

  /**
   * Drops the four creation tables but leaves room_master_table in place.
   */
  public override fun dropAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE IF EXISTS `EnhanceCreation`")
    db.execSQL("DROP TABLE IF EXISTS `ColorizeCreation`")
    db.execSQL("DROP TABLE IF EXISTS `GalbeRioCreation`")
    db.execSQL("DROP TABLE IF EXISTS `TalneDorCreation`")
    // this.db is the AIEnhancerDB_Impl field; the db parameter shadows it and is the SQLite
    // connection being changed.
    this.db.notifyOpenEvent(db, 2)
  }

  public override fun onCreate(db: SupportSQLiteDatabase) {
    this.db.notifyOpenEvent(db, 0)
  }

  public override fun onOpen(db: SupportSQLiteDatabase) {
    this.db.notifyOpenEvent(db, 1)
  }

  public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
    // Column lists in table order: name to (SQL type, NOT NULL); collectionKey is the primary key.
    val text = "TEXT" to false
    // Every INTEGER column in these tables is NOT NULL and every TEXT column is nullable, so these
    // two shared pairs describe all columns.
    val number = "INTEGER" to true
    // A linked map keeps the listed order, so EnhanceCreation is checked first and
    // TalneDorCreation last.
    val tables = linkedMapOf(
      "EnhanceCreation" to listOf("collectionKey" to number, "originalImg" to text,
          "enhancedImg" to text, "enhancedImgSecond" to text, "isSelected" to number,
          "isSaved" to number, "isSavedSecond" to number, "filePath" to text,
          "filePathSecond" to text, "hasWatermark" to number),
      "ColorizeCreation" to listOf("collectionKey" to number, "originalImg" to text,
          "colorizedImg" to text, "enhancedImg" to text, "enhancedImgSecond" to text,
          "isSelected" to number, "isSaved" to number, "isSavedSecond" to number,
          "isSavedThird" to number, "filePath" to text, "filePathSecond" to text,
          "filePathThird" to text, "hasWatermark" to number),
      "GalbeRioCreation" to listOf("collectionKey" to number, "faceswapedImg" to text,
          "enhancedImg" to text, "enhancedImgSecond" to text, "isSelected" to number,
          "isSaved" to number, "isSavedSecond" to number, "isSavedThird" to number,
          "filePath" to text, "filePathSecond" to text, "filePathThird" to text,
          "hasWatermark" to number, "creationName" to text, "resultPath" to text),
      "TalneDorCreation" to listOf("collectionKey" to number, "originalImg" to text,
          "bgRemovedImg" to text, "isSaved" to number, "filePath" to text,
          "hasWatermark" to number))
    for ((table, columns) in tables) {
      val _columns = HashMap<String, TableInfo.Column>(columns.size)
      for ((name, spec) in columns) {
        // collectionKey gets primary-key position 1 and every other column 0; no default value is
        // expected, and each column is marked as coming from an entity.
        _columns.put(name, TableInfo.Column(name, spec.first, spec.second,
            if (name == "collectionKey") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY))
      }
      val _info = TableInfo(table, _columns, HashSet<TableInfo.ForeignKey>(0),
          HashSet<TableInfo.Index>(0))
      // Reads the table's actual columns, foreign keys and indices from the open database.
      val _existing = TableInfo.read(db, table)
      // TableInfo equality decides the match. If GalbeRioCreation on disk lacked resultPath, the
      // first two tables would pass and this would return false naming GalbeRioCreation with both
      // descriptions; tables after it are not read.
      if (_info != _existing) {
        return RoomOpenHelper.ValidationResult(false, table + "(" +
            "com.gardevex.aiphotoenhancer.data.db).\n Expected:\n" + _info + "\n Found:\n" + _existing)
      }
    }
    // Reached only when all four tables matched.
    return RoomOpenHelper.ValidationResult(true, null)
  }
}
