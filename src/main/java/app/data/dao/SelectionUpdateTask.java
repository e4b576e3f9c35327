/*
 * Runs one of three shared GalbeRioCreationDao update statements: updateStatementG for taskType 0,
 * updateStatementH for 1 and updateStatementI for any other value. Each binds the constant 1 and
 * createdAt. Each write runs in its own transaction, and call returns Unit.INSTANCE after the
 * commit.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import galberio.GalbeRioCreationDao;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SelectionUpdateTask implements Callable {

    @Override
    public final Object call() {
        switch (this.taskType) {
            case 0: {
                GalbeRioCreationDao dao = this.owner;
                SharedSQLiteStatement statement = dao.updateStatementG;
                RoomDatabase database = dao.database;
                // The statement is acquired before binding and released in the outer finally after
                // endTransaction. This returns the DAO's shared statement on both success and
                // failure.
                SupportSQLiteStatement binder = statement.acquire();
                // Placeholder 1 always gets 1, so every task of this class writes the same value;
                // only the chosen statement and createdAt vary.
                binder.bindLong(1, 1);
                binder.bindLong(2, this.createdAt);
                try {
                    database.beginTransaction();
                    try {
                        binder.executeUpdateDelete();
                        // Skipped when executeUpdateDelete throws, which makes endTransaction roll
                        // the write back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(binder);
                }
            }
            case 1: {
                GalbeRioCreationDao dao = this.owner;
                SharedSQLiteStatement statement = dao.updateStatementH;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement binder = statement.acquire();
                binder.bindLong(1, 1);
                binder.bindLong(2, this.createdAt);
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
            // Any taskType other than 0 or 1, negative values included, uses updateStatementI.
            default: {
                GalbeRioCreationDao dao = this.owner;
                SharedSQLiteStatement statement = dao.updateStatementI;
                RoomDatabase database = dao.database;
                SupportSQLiteStatement binder = statement.acquire();
                binder.bindLong(1, 1);
                binder.bindLong(2, this.createdAt);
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
    public final long createdAt;
    /**
     * Typed as the DAO itself, so call needs no cast.
     */
    public final GalbeRioCreationDao owner;

    /**
     * taskType is passed last, after owner and createdAt.
     */
    public SelectionUpdateTask(GalbeRioCreationDao owner, long createdAt, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.createdAt = createdAt;
    }
}
