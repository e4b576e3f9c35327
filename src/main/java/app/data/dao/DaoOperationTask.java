/*
 * Runs one of ten database or detection jobs, picked by taskType. Cases 0, 3, 5, 6 and 8 insert
 * argument through the owner's insert adapter inside a transaction and return Unit.INSTANCE. Cases
 * 1, 4, 7 and any other value run argument as a RoomSQLiteQuery on the owner's database and map
 * every cursor row into a creation object, returning an ArrayList. Case 2 runs a
 * DetectorTaskHolder's detector on a DetectorInput inside a named trace. owner and argument are
 * untyped, so each must match what its branch casts to.
 */
package app.data.dao;

import talnedor.TalneDorDao;

import image.ImageDao;

import app.data2.EnhanceCreationStore;

import galberio.GalbeRioCreationDao;

import app.dbutil.QueryUtils;

import app.support.MultiPurposeWrapper;

import app.support.PurchasedProduct;

import app.imageload.ViewFinder;

import app.vision.DetectorInput;

import app.visionerror.DetectionException;

import app.visionholder.DetectorTaskHolder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.funsol.iap.billing.helper.billingPrefernces.PurchaseDatabase_Impl;
import com.google.android.gms.internal.mlkit_vision_common.zzkl;
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB_Impl;
import com.gardevex.aiphotoenhancer.data.db.bg_remover.TalneDorCreation;
import com.gardevex.aiphotoenhancer.data.db.colorize.ColorizeCreation;
import com.gardevex.aiphotoenhancer.data.db.enhance.EnhanceCreation;
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoOperationTask implements Callable {
    /**
     * The value a branch works on: an entity to insert, a RoomSQLiteQuery to run, or, for case 2,
     * the DetectorTaskHolder.
     */
    public final Object argument;
    /**
     * Supplies the database and insert adapter for the Room branches. For case 2 it holds the
     * DetectorInput instead.
     */
    public final Object owner;

    /**
     * Takes taskType first, then owner and argument; taskType 2 is normally built through the
     * two-argument constructor instead.
     */
    public DaoOperationTask(int taskType, Object owner, Object argument) {
        this.taskType = taskType;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() throws DetectionException {
        // Each arm yields its result: Unit.INSTANCE for writes, an ArrayList for queries, and the
        // detector's List for case 2.
        return switch (this.taskType) {
            case 0 -> {
                GalbeRioCreationDao dao = (GalbeRioCreationDao) this.owner;
                RoomDatabase database = dao.database;
                // The transaction starts before the try, so endTransaction in finally always pairs
                // with a successful begin. If insert throws, setTransactionSuccessful is skipped
                // and endTransaction rolls the insert back.
                database.beginTransaction();
                try {
                    dao.insertAdapter.insert((GalbeRioCreation) this.argument);
                    database.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 1 -> {
                // The cursor is closed in finally, so it is freed both on normal return and when
                // mapping a row throws.
                Cursor cursor = QueryUtils.query(((GalbeRioCreationDao) this.owner).database, (RoomSQLiteQuery) this.argument);
                try {
                    // Each column position is resolved once by exact name, before the loop, and
                    // reused for every row. The names must match the table's columns exactly as
                    // spelled here.
                    int indexCollectionKey = ViewFinder.columnIndex(cursor, "collectionKey");
                    int indexFaceswappedImg = ViewFinder.columnIndex(cursor, "faceswapedImg");
                    int indexEnhancedImg = ViewFinder.columnIndex(cursor, "enhancedImg");
                    int indexEnhancedImgSecond = ViewFinder.columnIndex(cursor, "enhancedImgSecond");
                    int indexIsSelected = ViewFinder.columnIndex(cursor, "isSelected");
                    int indexIsSaved = ViewFinder.columnIndex(cursor, "isSaved");
                    int indexIsSavedSecond = ViewFinder.columnIndex(cursor, "isSavedSecond");
                    int indexIsSavedThird = ViewFinder.columnIndex(cursor, "isSavedThird");
                    int indexFilePath = ViewFinder.columnIndex(cursor, "filePath");
                    int indexFilePathSecond = ViewFinder.columnIndex(cursor, "filePathSecond");
                    int indexFilePathThird = ViewFinder.columnIndex(cursor, "filePathThird");
                    int indexHasWatermark = ViewFinder.columnIndex(cursor, "hasWatermark");
                    // getCount presizes the list. A query with no rows yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long collectionKey = cursor.getLong(indexCollectionKey);
                        // Text columns are checked with isNull first, so SQL NULL becomes a Java
                        // null rather than going through getString.
                        String faceswappedImg = cursor.isNull(indexFaceswappedImg) ? null : cursor.getString(indexFaceswappedImg);
                        String enhancedImg = cursor.isNull(indexEnhancedImg) ? null : cursor.getString(indexEnhancedImg);
                        String enhancedImgSecond = cursor.isNull(indexEnhancedImgSecond) ? null : cursor.getString(indexEnhancedImgSecond);
                        // isSelected stays an int, while the saved and watermark flags become
                        // booleans by testing for non-zero, so a stored 2 reads as true.
                        int isSelected = cursor.getInt(indexIsSelected);
                        boolean isSaved = cursor.getInt(indexIsSaved) != 0;
                        boolean isSavedSecond = cursor.getInt(indexIsSavedSecond) != 0;
                        boolean isSavedThird = cursor.getInt(indexIsSavedThird) != 0;
                        String filePath = cursor.isNull(indexFilePath) ? null : cursor.getString(indexFilePath);
                        String filePathSecond = cursor.isNull(indexFilePathSecond) ? null : cursor.getString(indexFilePathSecond);
                        String filePathThird = cursor.isNull(indexFilePathThird) ? null : cursor.getString(indexFilePathThird);
                        boolean hasWatermark = cursor.getInt(indexHasWatermark) != 0;
                        // Values are passed by position, and several neighbours share a type, such
                        // as the String paths and the boolean flags. Swapping two of them would
                        // still compile, so the order here must track the constructor.
                        Object creation = new GalbeRioCreation(collectionKey, faceswappedImg, enhancedImg, enhancedImgSecond, isSelected, isSaved, isSavedSecond, isSavedThird, filePath, filePathSecond, filePathThird, hasWatermark);
                        arrayList.add(creation);
                    }
                    yield arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 2 -> {
                DetectorInput detectorInput = (DetectorInput) this.owner;
                DetectorTaskHolder detectorTaskHolder = (DetectorTaskHolder) this.argument;
                // The trace is created with a fixed name, and zzb is called on it before detection
                // starts. Both the failure path and the success path close it.
                zzkl trace = zzkl.zze("detectorTaskWithResource#run");
                trace.zzb();
                List results;
                try {
                    // detect is called directly, and any Throwable it raises is caught so the
                    // trace can be closed before the failure leaves this method.
                    results = detectorTaskHolder.detector.detect(detectorInput);
                } catch (Throwable failure) {
                    // Closing first keeps the trace from staying open when detection fails. The
                    // original failure, not a close error, is what gets thrown.
                    try {
                        trace.close();
                    } catch (Throwable closeFailure) {
                        // attach the close failure to the original one
                        Object[] suppressedArgs = {closeFailure};
                        // addSuppressed is looked up and invoked reflectively. If that lookup or
                        // call fails, the close failure is dropped and only the original remains.
                        try {
                            Class[] parameterTypes = {Throwable.class};
                            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(failure, suppressedArgs);
                        } catch (Exception ignored) {
                        }
                    }
                    // failure is never reassigned, so Java lets it be rethrown as only the checked
                    // exceptions the try block can raise.
                    throw failure;
                }
                // On the success path the trace is closed here. An exception from close propagates
                // in place of the detection results.
                trace.close();
                yield results;
            }
            case 3 -> {
                MultiPurposeWrapper multiPurposeWrapper = (MultiPurposeWrapper) this.owner;
                // primary is cast to the purchase database and secondary to a RowInserter, so the
                // wrapper must carry those two in that order.
                RoomDatabase database2 = (PurchaseDatabase_Impl) multiPurposeWrapper.primary;
                database2.beginTransaction();
                try {
                    ((RowInserter) multiPurposeWrapper.secondary).insert((PurchasedProduct) this.argument);
                    database2.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
            }
            case 4 -> {
                // Same mapping steps as case 1, over TalneDorDao's database, producing
                // TalneDorCreation rows from six columns.
                Cursor cursor2 = QueryUtils.query((AIEnhancerDB_Impl) ((TalneDorDao) this.owner).database, (RoomSQLiteQuery) this.argument);
                try {
                    int indexCollectionKey = ViewFinder.columnIndex(cursor2, "collectionKey");
                    int indexOriginalImg = ViewFinder.columnIndex(cursor2, "originalImg");
                    int indexBgRemovedImg = ViewFinder.columnIndex(cursor2, "bgRemovedImg");
                    int indexIsSaved = ViewFinder.columnIndex(cursor2, "isSaved");
                    int indexFilePath = ViewFinder.columnIndex(cursor2, "filePath");
                    int indexHasWatermark = ViewFinder.columnIndex(cursor2, "hasWatermark");
                    ArrayList arrayList2 = new ArrayList(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        long collectionKey = cursor2.getLong(indexCollectionKey);
                        String originalImg = cursor2.isNull(indexOriginalImg) ? null : cursor2.getString(indexOriginalImg);
                        String bgRemovedImg = cursor2.isNull(indexBgRemovedImg) ? null : cursor2.getString(indexBgRemovedImg);
                        boolean isSaved = cursor2.getInt(indexIsSaved) != 0;
                        String filePath = cursor2.isNull(indexFilePath) ? null : cursor2.getString(indexFilePath);
                        // hasWatermark is converted inline; any non-zero value gives true.
                        Object creation = new TalneDorCreation(collectionKey, originalImg, bgRemovedImg, isSaved, filePath, cursor2.getInt(indexHasWatermark) != 0);
                        arrayList2.add(creation);
                    }
                    yield arrayList2;
                } finally {
                    cursor2.close();
                }
            }
            case 5 -> {
                // The DAO's insertAdapter is cast to RowInserter before the insert. Rollback on
                // failure works as in case 0.
                TalneDorDao dao = (TalneDorDao) this.owner;
                RoomDatabase database3 = (AIEnhancerDB_Impl) dao.database;
                database3.beginTransaction();
                try {
                    ((RowInserter) dao.insertAdapter).insert((TalneDorCreation) this.argument);
                    database3.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    database3.endTransaction();
                }
            }
            case 6 -> {
                // Inserts a ColorizeCreation through ImageDao's insertAdapter, which is used
                // without a cast.
                ImageDao dao2 = (ImageDao) this.owner;
                RoomDatabase database4 = dao2.database;
                database4.beginTransaction();
                try {
                    dao2.insertAdapter.insert((ColorizeCreation) this.argument);
                    database4.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    database4.endTransaction();
                }
            }
            case 7 -> {
                // ImageDao rows map to ColorizeCreation, which reads originalImg and colorizedImg
                // where case 1 reads faceswapedImg.
                Cursor cursor3 = QueryUtils.query(((ImageDao) this.owner).database, (RoomSQLiteQuery) this.argument);
                try {
                    int indexCollectionKey = ViewFinder.columnIndex(cursor3, "collectionKey");
                    int indexOriginalImg = ViewFinder.columnIndex(cursor3, "originalImg");
                    int indexColorizedImg = ViewFinder.columnIndex(cursor3, "colorizedImg");
                    int indexEnhancedImg = ViewFinder.columnIndex(cursor3, "enhancedImg");
                    int indexEnhancedImgSecond = ViewFinder.columnIndex(cursor3, "enhancedImgSecond");
                    int indexIsSelected = ViewFinder.columnIndex(cursor3, "isSelected");
                    int indexIsSaved = ViewFinder.columnIndex(cursor3, "isSaved");
                    int indexIsSavedSecond = ViewFinder.columnIndex(cursor3, "isSavedSecond");
                    int indexIsSavedThird = ViewFinder.columnIndex(cursor3, "isSavedThird");
                    int indexFilePath = ViewFinder.columnIndex(cursor3, "filePath");
                    int indexFilePathSecond = ViewFinder.columnIndex(cursor3, "filePathSecond");
                    int indexFilePathThird = ViewFinder.columnIndex(cursor3, "filePathThird");
                    int indexHasWatermark = ViewFinder.columnIndex(cursor3, "hasWatermark");
                    ArrayList arrayList3 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        long collectionKey = cursor3.getLong(indexCollectionKey);
                        String originalImg = cursor3.isNull(indexOriginalImg) ? null : cursor3.getString(indexOriginalImg);
                        String colorizedImg = cursor3.isNull(indexColorizedImg) ? null : cursor3.getString(indexColorizedImg);
                        String enhancedImg = cursor3.isNull(indexEnhancedImg) ? null : cursor3.getString(indexEnhancedImg);
                        String enhancedImgSecond = cursor3.isNull(indexEnhancedImgSecond) ? null : cursor3.getString(indexEnhancedImgSecond);
                        int isSelected = cursor3.getInt(indexIsSelected);
                        boolean isSaved = cursor3.getInt(indexIsSaved) != 0;
                        boolean isSavedSecond = cursor3.getInt(indexIsSavedSecond) != 0;
                        boolean isSavedThird = cursor3.getInt(indexIsSavedThird) != 0;
                        String filePath = cursor3.isNull(indexFilePath) ? null : cursor3.getString(indexFilePath);
                        String filePathSecond = cursor3.isNull(indexFilePathSecond) ? null : cursor3.getString(indexFilePathSecond);
                        String filePathThird = cursor3.isNull(indexFilePathThird) ? null : cursor3.getString(indexFilePathThird);
                        boolean hasWatermark = cursor3.getInt(indexHasWatermark) != 0;
                        Object creation = new ColorizeCreation(collectionKey, originalImg, colorizedImg, enhancedImg, enhancedImgSecond, isSelected, isSaved, isSavedSecond, isSavedThird, filePath, filePathSecond, filePathThird, hasWatermark);
                        arrayList3.add(creation);
                    }
                    yield arrayList3;
                } finally {
                    cursor3.close();
                }
            }
            case 8 -> {
                // Inserts an EnhanceCreation inside a transaction on the store's database, with
                // the same rollback rule as case 0.
                EnhanceCreationStore enhanceCreationStore = (EnhanceCreationStore) this.owner;
                RoomDatabase database5 = (AIEnhancerDB_Impl) enhanceCreationStore.database;
                database5.beginTransaction();
                try {
                    ((RowInserter) enhanceCreationStore.insertAdapter).insert((EnhanceCreation) this.argument);
                    database5.setTransactionSuccessful();
                    yield Unit.INSTANCE;
                } finally {
                    database5.endTransaction();
                }
            }
            // Reached for taskType 9 and for any other value outside 0 to 8. EnhanceCreation rows
            // have no third saved flag or third file path, so only ten columns are read.
            default -> {
                Cursor cursor4 = QueryUtils.query((AIEnhancerDB_Impl) ((EnhanceCreationStore) this.owner).database, (RoomSQLiteQuery) this.argument);
                try {
                    int indexCollectionKey = ViewFinder.columnIndex(cursor4, "collectionKey");
                    int indexOriginalImg = ViewFinder.columnIndex(cursor4, "originalImg");
                    int indexEnhancedImg = ViewFinder.columnIndex(cursor4, "enhancedImg");
                    int indexEnhancedImgSecond = ViewFinder.columnIndex(cursor4, "enhancedImgSecond");
                    int indexIsSelected = ViewFinder.columnIndex(cursor4, "isSelected");
                    int indexIsSaved = ViewFinder.columnIndex(cursor4, "isSaved");
                    int indexIsSavedSecond = ViewFinder.columnIndex(cursor4, "isSavedSecond");
                    int indexFilePath = ViewFinder.columnIndex(cursor4, "filePath");
                    int indexFilePathSecond = ViewFinder.columnIndex(cursor4, "filePathSecond");
                    int indexHasWatermark = ViewFinder.columnIndex(cursor4, "hasWatermark");
                    ArrayList arrayList4 = new ArrayList(cursor4.getCount());
                    while (cursor4.moveToNext()) {
                        long collectionKey = cursor4.getLong(indexCollectionKey);
                        String originalImg = cursor4.isNull(indexOriginalImg) ? null : cursor4.getString(indexOriginalImg);
                        String enhancedImg = cursor4.isNull(indexEnhancedImg) ? null : cursor4.getString(indexEnhancedImg);
                        String enhancedImgSecond = cursor4.isNull(indexEnhancedImgSecond) ? null : cursor4.getString(indexEnhancedImgSecond);
                        int isSelected = cursor4.getInt(indexIsSelected);
                        boolean isSaved = cursor4.getInt(indexIsSaved) != 0;
                        boolean isSavedSecond = cursor4.getInt(indexIsSavedSecond) != 0;
                        String filePath = cursor4.isNull(indexFilePath) ? null : cursor4.getString(indexFilePath);
                        String filePathSecond = cursor4.isNull(indexFilePathSecond) ? null : cursor4.getString(indexFilePathSecond);
                        boolean hasWatermark = cursor4.getInt(indexHasWatermark) != 0;
                        Object creation = new EnhanceCreation(collectionKey, originalImg, enhancedImg, enhancedImgSecond, isSelected, isSaved, isSavedSecond, filePath, filePathSecond, hasWatermark);
                        arrayList4.add(creation);
                    }
                    yield arrayList4;
                } finally {
                    cursor4.close();
                }
            }
        };
    }

    // The query task types own their query and release it here.
    @Override
    public void finalize() throws Throwable {
        // finalize runs only when the garbage collector reclaims this task, so the query stays
        // held until then. 1, 4, 7 and 9 are the query types; 9 is a value that reaches call's
        // default branch.
        switch (this.taskType) {
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            case 4:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            case 7:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            case 9:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }

    /**
     * Picks the branch in both call and finalize.
     */
    public final int taskType;

    /**
     * Fixes taskType at 2 and stores the parameters crosswise: the holder becomes argument and the
     * input becomes owner, which matches the casts in case 2.
     */
    public DaoOperationTask(DetectorTaskHolder detectorTaskHolder, DetectorInput detectorInput) {
        this.taskType = 2;
        this.argument = detectorTaskHolder;
        this.owner = detectorInput;
    }
}
