package app.dbutil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Shrunk name of Room's DBUtil.query as the DAO tasks call it: runs the query, no cursor copy, no
 * cancellation.
 */
public final class QueryUtils {
    private QueryUtils() {
    }

    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }
}
