/*
 * Supplies the SQL text for a Room SharedSQLiteStatement, chosen by queryId. Values 0 to 10 update
 * or delete GalbeRioCreation rows by collectionKey. Values 11 to 28 work on the SystemIdInfo,
 * WorkProgress and workspec tables. Any other value increments run_attempt_count. The base class
 * calls createQuery when it compiles the statement, so queryId is fixed at construction and never
 * changes.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CreationQueries extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        // Placeholders are bound by position, so callers must bind values in the order the ? marks
        // appear. For example, case 4 takes enhancedImg, then isSelected, then collectionKey.
        switch (this.queryId) {
            case 0:
                return "UPDATE GalbeRioCreation SET filePathSecond=? WHERE collectionKey=?";
            case 1:
                return "UPDATE GalbeRioCreation SET filePathThird=? WHERE collectionKey=?";
            case 2:
                return "UPDATE GalbeRioCreation SET hasWatermark=? WHERE collectionKey=?";
            case 3:
                return "DELETE FROM GalbeRioCreation WHERE collectionKey = ?";
            case 4:
                return "UPDATE GalbeRioCreation SET enhancedImg=?, isSelected=? WHERE collectionKey=?";
            case 5:
                return "UPDATE GalbeRioCreation SET enhancedImgSecond=? , isSelected=? WHERE collectionKey=?";
            case 6:
                return "UPDATE GalbeRioCreation SET isSelected=? WHERE collectionKey=?";
            case 7:
                return "UPDATE GalbeRioCreation SET isSaved=? WHERE collectionKey=?";
            case 8:
                return "UPDATE GalbeRioCreation SET isSavedSecond=? WHERE collectionKey=?";
            case 9:
                return "UPDATE GalbeRioCreation SET isSavedThird=? WHERE collectionKey=?";
            case 10:
                return "UPDATE GalbeRioCreation SET filePath=? WHERE collectionKey=?";
            case 11:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 12:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 13:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 14:
                return "DELETE FROM WorkProgress";
            case 15:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 16:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 17:
                // 9223372036854775807 is Long.MAX_VALUE. The row changes only when both id and
                // next_schedule_time_override_generation match, so a call that passes a stale
                // generation leaves it untouched.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 18:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 19:
                // Takes no parameters. Every row whose state is not 2, 3 or 5 gets
                // schedule_requested_at = -1.
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 20:
                // A row in state 2, 3 or 5 is removed only when no dependency row lists it as
                // prerequisite for a work spec whose state is outside those three.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 21:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 22:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 23:
                return "DELETE FROM workspec WHERE id=?";
            case 24:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 25:
                // SQL evaluates SET expressions against the row as it was before the update, so
                // the CASE sees the old state. A row in state 1 gets stop_reason 1, any other row
                // gets -256, and both end in state 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 26:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 27:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 28:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            // Catches every queryId above 28 and any negative value.
            default:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
        }
    }
    public final int queryId;

    public CreationQueries(RoomDatabase database, int queryId) {
        super(database);
        this.queryId = queryId;
    }
}
