package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Shrunk name of Room's EntityInsertionAdapter: the DAOs' insertAdapter, which DaoOperationTask
 * casts to this type.
 */
public abstract class RowInserter<T> extends EntityInsertionAdapter<T> {
    public RowInserter(RoomDatabase database) {
        super(database);
    }
}
