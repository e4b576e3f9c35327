package app.imageload;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Shrunk name of Room's CursorUtil.getColumnIndexOrThrow as DaoOperationTask calls it.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
