/*
 * Declares the Room database with four creation tables at schema version 1 and hands out one
 * shared instance through the companion. Callers get the instance from getDatabase and reach each
 * table through the four abstract DAO accessors, while open events arrive through notifyOpenEvent.
 */
package com.gardevex.aiphotoenhancer.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation

import talnedor.TalneDorDao

import app.data2.EnhanceCreationStore

import galberio.GalbeRioCreationDao

import image.ImageDao

@Database(
    entities = [EnhanceCreation::class, ColorizeCreation::class, GalbeRioCreation::class, TalneDorCreation::class],
    version = 1,
    exportSchema = false
)
abstract class AIEnhancerDB : RoomDatabase() {
    abstract fun enhanceCreationDao(): EnhanceCreationStore
    abstract fun colorizeCreationDao(): ImageDao
    abstract fun talneDorCreationDao(): TalneDorDao
    abstract fun galbeRioCreationDao(): GalbeRioCreationDao

    /**
     * What Room's generated open delegate does from inside the database class: 0 created,
     * 1 opened (keep the connection, start invalidation tracking), 2 tables dropped.
     */
    internal fun notifyOpenEvent(db: SupportSQLiteDatabase, event: Int) {
        // The connection is stored and tracking started before the callbacks run, so onOpen
        // handlers already see a live database.
        if (event == 1) {
            mDatabase = db
            internalInitInvalidationTracker(db)
        }
        // Any event other than 0 or 1 goes to onDestructiveMigration, so 2 and 7 are handled
        // alike; with no callbacks registered nothing runs.
        mCallbacks?.forEach {
            when (event) {
                0 -> it.onCreate(db)
                1 -> it.onOpen(db)
                else -> it.onDestructiveMigration(db)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: AIEnhancerDB? = null

        /**
         * The one way to the database: built on first call from the application context, then
         * shared.
         */
        @JvmStatic
        fun getDatabase(context: Context): AIEnhancerDB =
            instance ?: synchronized(this) {
                // Second check inside the lock: a thread that waited while another built the
                // database reuses that one instead of building twice.
                instance ?: Room.databaseBuilder(context.applicationContext, AIEnhancerDB::class.java, "AIEnhancerDB")
                    .build().also { instance = it }
            }
    }
}
