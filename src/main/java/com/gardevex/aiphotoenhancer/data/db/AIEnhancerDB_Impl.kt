/*
 * Implements the database class by creating each DAO lazily, building the SQLite open helper
 * around the open delegate, listing the four tables for change tracking and wiping them on
 * request. Room calls createOpenHelper and createInvalidationTracker while building the database.
 * DAOs are created on the first accessor call and reused after that. No type converters,
 * auto-migrations or migration specs are declared.
 */
package com.gardevex.aiphotoenhancer.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import talnedor.TalneDorDao

import dbdelegate.AIEnhancerDBOpenDelegate

import app.data2.EnhanceCreationStore

import galberio.GalbeRioCreationDao

import image.ImageDao

import java.util.Collections

class AIEnhancerDB_Impl : AIEnhancerDB() {
  /**
   * Kotlin's default lazy mode is synchronized, so concurrent first calls still produce only one
   * DAO per database.
   */
  private val _enhanceCreationDao: Lazy<EnhanceCreationStore> = lazy {
    EnhanceCreationStore(this)
  }

  private val _colorizeCreationDao: Lazy<ImageDao> = lazy {
    ImageDao(this)
  }

  private val _talneDorCreationDao: Lazy<TalneDorDao> = lazy {
    TalneDorDao(this)
  }

  private val _galbeRioCreationDao: Lazy<GalbeRioCreationDao> = lazy {
    GalbeRioCreationDao(this)
  }

  public override fun clearAllTables() {
    // Throws on the main thread, because the deletes, checkpoint and VACUUM all run synchronously
    // here.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All four deletes share one transaction, so a failure in any of them rolls back the others.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `EnhanceCreation`")
      _db.execSQL("DELETE FROM `ColorizeCreation`")
      _db.execSQL("DELETE FROM `GalbeRioCreation`")
      _db.execSQL("DELETE FROM `TalneDorCreation`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs after endTransaction whether or not the deletes committed, and the checkpoint
      // moves write-ahead log pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // Compact the file only when no transaction is still open
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables and no views, so only the four named
    // tables can be observed.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "EnhanceCreation",
        "ColorizeCreation", "GalbeRioCreation", "TalneDorCreation")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, AIEnhancerDBOpenDelegate(this),
        "b8255efb04fa97bd32682f951467eecf", "931704cdaa1df1ee4724a09bbacd2fdc")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The factory taken from the configuration picks the concrete helper, and this method only
    // assembles the configuration it is given.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO maps to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(TalneDorDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(ImageDao::class.java, Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(EnhanceCreationStore::class.java,
        Collections.emptyList<Class<*>>())
    _typeConvertersMap.put(GalbeRioCreationDao::class.java,
        Collections.emptyList<Class<*>>())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet<Class<out AutoMigrationSpec>>()
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * After the first call, this and the other accessors return the same DAO object every time.
   */
  public override fun enhanceCreationDao(): EnhanceCreationStore = _enhanceCreationDao.value

  public override fun colorizeCreationDao(): ImageDao = _colorizeCreationDao.value

  public override fun talneDorCreationDao(): TalneDorDao = _talneDorCreationDao.value

  public override fun galbeRioCreationDao(): GalbeRioCreationDao = _galbeRioCreationDao.value
}
