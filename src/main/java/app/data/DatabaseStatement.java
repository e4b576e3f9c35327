/*
 * Maps an integer id, fixed at construction, to one SQL statement for Room's shared-statement
 * mechanism. The statements delete rows from, or update a single column on, one of four tables.
 * Every update and delete except the worktag delete keys rows by collectionKey. createQuery is the
 * only behaviour, and it reads nothing but the stored id, so an instance always yields the same
 * SQL. Callers bind arguments in the order the placeholders appear. For example, id 10 takes
 * enhancedImg, then isSelected, then collectionKey.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DatabaseStatement extends SharedSQLiteStatement {
    // Selects which SQL statement this instance creates
    public final int statementId;

    /**
     * The id is stored without a range check, so any int is accepted here. One outside 0–24 only
     * shows up later, as the fallback query.
     */
    public DatabaseStatement(RoomDatabase database, int i) {
        // SharedSQLiteStatement compiles the SQL from createQuery against this database and reuses
        // the compiled statement while it is not in use. Each id therefore needs its own instance.
        super(database);
        this.statementId = i;
    }

    /**
     * Runs only when Room compiles the statement, so a changed id on a live instance would not
     * take effect. The field is final, which rules that out.
     */
    @Override
    public final String createQuery() {
        // Ids by table: 0 deletes from worktag. TalneDorCreation: 1 delete, 2 bgRemovedImg, 3
        // filePath, 4 isSaved, 5 hasWatermark. ColorizeCreation: 6 filePathSecond, 7
        // filePathThird, 8 hasWatermark, 9 delete, 10 enhancedImg with isSelected, 11
        // enhancedImgSecond with isSelected, 12 isSelected, 13 isSaved, 14 isSavedSecond, 15
        // isSavedThird, 16 filePath. EnhanceCreation: 17 filePathSecond, 18 hasWatermark, 19
        // delete, 20 enhancedImg with isSelected, 21 enhancedImgSecond with isSelected, 22
        // isSelected, 23 isSaved, 24 isSavedSecond. Every check tests equality, so their order
        // does not matter.
        if(this.statementId != 0) {
            // Ids are peeled off one at a time, and each failed check falls into the next nested
            // branch. The innermost return is reached by every id not matched above.
            if(this.statementId != 1) {
                if(this.statementId != 10) {
                    if(this.statementId != 11) {
                        if(this.statementId != 12) {
                            if(this.statementId != 13) {
                                if(this.statementId != 14) {
                                    if(this.statementId != 15) {
                                        if(this.statementId != 16) {
                                            if(this.statementId != 17) {
                                                if(this.statementId != 2) {
                                                    if(this.statementId != 3) {
                                                        if(this.statementId != 4) {
                                                            if(this.statementId != 5) {
                                                                if(this.statementId != 6) {
                                                                    if(this.statementId != 7) {
                                                                        if(this.statementId != 8) {
                                                                            if(this.statementId != 9) {
                                                                                if(this.statementId != 18) {
                                                                                    if(this.statementId != 19) {
                                                                                        if(this.statementId != 20) {
                                                                                            if(this.statementId != 21) {
                                                                                                if(this.statementId != 22) {
                                                                                                    if(this.statementId != 23) {
                                                                                                        if(this.statementId != 24) {
                                                                                                            // Fallback for any id not in 0–24, such as -1 or 25,
                                                                                                            // besides ids that no check matches. Such an id
                                                                                                            // silently gets the EnhanceCreation filePath update
                                                                                                            // instead of an error.
                                                                                                            return "UPDATE EnhanceCreation SET filePath=? WHERE collectionKey=?";
                                                                                                        }

                                                                                                        return "UPDATE EnhanceCreation SET isSavedSecond=? WHERE collectionKey=?";
                                                                                                    }

                                                                                                    return "UPDATE EnhanceCreation SET isSaved=? WHERE collectionKey=?";
                                                                                                }

                                                                                                return "UPDATE EnhanceCreation SET isSelected=? WHERE collectionKey=?";
                                                                                            }

                                                                                            // Three placeholders, so the caller binds image,
                                                                                            // selection flag, then key as arguments 1, 2 and 3.
                                                                                            return "UPDATE EnhanceCreation SET enhancedImgSecond=?, isSelected=?  WHERE collectionKey=?";
                                                                                        }

                                                                                        return "UPDATE EnhanceCreation SET enhancedImg=?, isSelected=? WHERE collectionKey=?";
                                                                                    }

                                                                                    // A delete has a single placeholder, so only the
                                                                                    // collectionKey argument is bound. All rows sharing
                                                                                    // that key are removed.
                                                                                    return "DELETE FROM EnhanceCreation WHERE collectionKey = ?";
                                                                                }

                                                                                return "UPDATE EnhanceCreation SET hasWatermark=? WHERE collectionKey=?";
                                                                            }

                                                                            return "DELETE FROM ColorizeCreation WHERE collectionKey = ?";
                                                                        }

                                                                        return "UPDATE ColorizeCreation SET hasWatermark=? WHERE collectionKey=?";
                                                                    }

                                                                    return "UPDATE ColorizeCreation SET filePathThird=? WHERE collectionKey=?";
                                                                }

                                                                return "UPDATE ColorizeCreation SET filePathSecond=? WHERE collectionKey=?";
                                                            }

                                                            return "UPDATE TalneDorCreation SET hasWatermark=? WHERE collectionKey=?";
                                                        }

                                                        return "UPDATE TalneDorCreation SET isSaved=? WHERE collectionKey=?";
                                                    }

                                                    return "UPDATE TalneDorCreation SET filePath=? WHERE collectionKey=?";
                                                }

                                                return "UPDATE TalneDorCreation SET bgRemovedImg=? WHERE collectionKey=?";
                                            }

                                            return "UPDATE EnhanceCreation SET filePathSecond=? WHERE collectionKey=?";
                                        }

                                        return "UPDATE ColorizeCreation SET filePath=? WHERE collectionKey=?";
                                    }

                                    return "UPDATE ColorizeCreation SET isSavedThird=? WHERE collectionKey=?";
                                }

                                return "UPDATE ColorizeCreation SET isSavedSecond=? WHERE collectionKey=?";
                            }

                            return "UPDATE ColorizeCreation SET isSaved=? WHERE collectionKey=?";
                        }

                        return "UPDATE ColorizeCreation SET isSelected=? WHERE collectionKey=?";
                    }

                    // The space before the comma does not change the SQL. Binding order is image,
                    // selection flag, then key, as for id 10.
                    return "UPDATE ColorizeCreation SET enhancedImgSecond=? , isSelected=? WHERE collectionKey=?";
                }

                return "UPDATE ColorizeCreation SET enhancedImg=?, isSelected=? WHERE collectionKey=?";
            }

            return "DELETE FROM TalneDorCreation WHERE collectionKey = ?";
        }

        // This is the only statement keyed by work_spec_id rather than collectionKey. It removes
        // every worktag row for one work spec.
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }
}
