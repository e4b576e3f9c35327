/*
 * Runs one shared Room update statement that takes a boolean and a long. taskType picks the owner
 * and its statement: 0 uses GalbeRioCreationDao.updateStatementM, 1 uses
 * TalneDorDao.updateStatementF, 2 uses ImageDao.updateStatementM, and any other value uses
 * EnhanceCreationStore.previewBytes. call acquires the statement, binds flag and then timestamp,
 * executes the update inside a transaction and returns Unit.INSTANCE once it commits. owner must
 * be an instance of the type its branch casts to, or call throws ClassCastException before it
 * touches the database.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import galberio.GalbeRioCreationDao;
import androidx.room.SharedSQLiteStatement;

import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB_Impl;

import talnedor.TalneDorDao;

import image.ImageDao;

import app.data.DatabaseStatement;

import app.data2.EnhanceCreationStore;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BooleanUpdateTask implements Callable {

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0: {
                GalbeRioCreationDao dao = (GalbeRioCreationDao) this.owner;
                RoomDatabase database = dao.database;
                SharedSQLiteStatement statement = dao.updateStatementM;
                // acquire hands out the DAO's shared compiled statement. The outer finally gives
                // it back with release after the transaction has ended, whether the update
                // succeeded or threw.
                SupportSQLiteStatement binder = statement.acquire();
                // SQLite has no boolean column type, so the flag is stored as an integer: true
                // binds 1 and false binds 0.
                binder.bindLong(1, this.flag ? 1L : 0L);
                // The long goes to placeholder 2 unchanged. For example, flag=false and
                // timestamp=1700 bind the pair (0, 1700).
                binder.bindLong(2, this.timestamp);
                try {
                    database.beginTransaction();
                    try {
                        binder.executeUpdateDelete();
                        // This line runs only when executeUpdateDelete returns normally. If the
                        // update throws, endTransaction runs without this mark and rolls the write
                        // back.
                        database.setTransactionSuccessful();
                        // Returning from inside the nested try still runs both finally blocks,
                        // endTransaction first and then release.
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(binder);
                }
            }
            case 1: {
                TalneDorDao dao = (TalneDorDao) this.owner;
                RoomDatabase database = (AIEnhancerDB_Impl) dao.database;
                SharedSQLiteStatement statement = (DatabaseStatement) dao.updateStatementF;
                SupportSQLiteStatement binder = statement.acquire();
                binder.bindLong(1, this.flag ? 1L : 0L);
                binder.bindLong(2, this.timestamp);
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
            case 2: {
                ImageDao dao = (ImageDao) this.owner;
                RoomDatabase database = dao.database;
                SharedSQLiteStatement statement = dao.updateStatementM;
                SupportSQLiteStatement binder = statement.acquire();
                binder.bindLong(1, this.flag ? 1L : 0L);
                binder.bindLong(2, this.timestamp);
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
            // Any taskType outside 0 to 2 lands here, including negative values.
            default: {
                EnhanceCreationStore store = (EnhanceCreationStore) this.owner;
                RoomDatabase database = (AIEnhancerDB_Impl) store.database;
                SharedSQLiteStatement statement = (DatabaseStatement) store.previewBytes;
                SupportSQLiteStatement binder = statement.acquire();
                binder.bindLong(1, this.flag ? 1L : 0L);
                binder.bindLong(2, this.timestamp);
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
    public final boolean flag;
    /**
     * Held as Object so one class can serve four unrelated owner types; each branch casts it.
     */
    public final Object owner;
    public final long timestamp;

    /**
     * taskType is the last argument, after owner, flag and timestamp.
     */
    public BooleanUpdateTask(Object owner, boolean flag, long timestamp, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
