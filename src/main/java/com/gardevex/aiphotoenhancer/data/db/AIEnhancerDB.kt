package com.gardevex.aiphotoenhancer.data.db

import androidx.room.RoomDatabase

import talnedor.TalneDorDao

import app.data2.EnhanceCreationStore

import galberio.GalbeRioCreationDao

import image.ImageDao

/**
 * Room generates the concrete subclass; each accessor returns one DAO built against this database.
 */
abstract class AIEnhancerDB : RoomDatabase() {
    abstract fun enhanceCreationDao(): TalneDorDao
    abstract fun colorizeCreationDao(): ImageDao
    abstract fun talneDorCreationDao(): EnhanceCreationStore
    abstract fun galbeRioCreationDao(): GalbeRioCreationDao

    companion object {
        /**
         * One shared database instance; null until one is assigned.
         */
        private var instance: AIEnhancerDB? = null
    }
}
