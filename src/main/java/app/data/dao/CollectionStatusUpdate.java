/*
 * Executes one of three shared Room update statements. Each takes a nullable string key, a fixed
 * integer code and a long, runs in its own transaction and returns Unit.INSTANCE. taskType 0 uses
 * GalbeRioCreationDao.updateStatementD with code 2, 1 uses updateStatementE with code 3, and any
 * other value uses EnhanceCreationStore.eventMillis with code 2.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import galberio.GalbeRioCreationDao;
import androidx.room.SharedSQLiteStatement;

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB_Impl;

import app.data.DatabaseStatement;

import app.data2.EnhanceCreationStore;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CollectionStatusUpdate implements Callable {

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0: {
                GalbeRioCreationDao dao = (GalbeRioCreationDao) this.owner;
                RoomDatabase database = dao.database;
                SharedSQLiteStatement statement = dao.updateStatementD;
                SupportSQLiteStatement binder = statement.acquire();
                String key = this.collectionKey;
                // Android's framework bindString throws on null, so a missing key is bound as SQL
                // NULL instead.
                if (key == null) binder.bindNull(1);
                else binder.bindString(1, key);
                // This constant is the only bound value that differs between this branch (2) and
                // the next one (3). The timestamp always goes to placeholder 3.
                binder.bindLong(2, 2);
                binder.bindLong(3, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        // The affected-row count is discarded. An update that matches no rows
                        // still commits and returns Unit.INSTANCE.
                        binder.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement is released after endTransaction in every outcome, so the
                    // shared statement can be acquired again.
                    statement.release(binder);
                }
            }
            case 1: {
                GalbeRioCreationDao dao = (GalbeRioCreationDao) this.owner;
                RoomDatabase database = dao.database;
                SharedSQLiteStatement statement = dao.updateStatementE;
                SupportSQLiteStatement binder = statement.acquire();
                String key = this.collectionKey;
                if (key == null) binder.bindNull(1);
                else binder.bindString(1, key);
                binder.bindLong(2, 3);
                binder.bindLong(3, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        binder.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(binder);
                }
            }
            // Reached for every taskType other than 0 and 1. Here owner is cast to
            // EnhanceCreationStore rather than to a DAO.
            default: {
                EnhanceCreationStore store = (EnhanceCreationStore) this.owner;
                RoomDatabase database = (AIEnhancerDB_Impl) store.database;
                SharedSQLiteStatement statement = (DatabaseStatement) store.eventMillis;
                SupportSQLiteStatement binder = statement.acquire();
                String key = this.collectionKey;
                if (key == null) binder.bindNull(1);
                else binder.bindString(1, key);
                binder.bindLong(2, 2);
                binder.bindLong(3, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        binder.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(binder);
                }
            }
        }
    }
    public final int taskType;
    /**
     * May be null; call binds SQL NULL in that case.
     */
    public final String collectionKey;
    public final long timestamp;
    public final Object owner;

    /**
     * taskType is passed last, after owner, collectionKey and timestamp.
     */
    public CollectionStatusUpdate(Object owner, String collectionKey, long timestamp, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.collectionKey = collectionKey;
        this.timestamp = timestamp;
    }
}
