/*
 * Writes the absolute path of a just-saved file onto the current creation's database row, choosing
 * the DAO by selectedFeature and the path column by savedIndex. Each of the four feature branches
 * first checks the selection range, then passes a task built from the DAO, the id and a selection
 * value to b_2.e with the DAO's database. It then writes the path and calls
 * previewViewModel.updateWatermark with the feature number and id.
 */
package app.syvefen

import android.content.Context
import android.util.Log
import app.data.dao.SelectionUpdateTask
import app.data.db.ImageDaoTask
import app.data.tasks.PhotoTaskCallable
import app.data2.SharedUpdateCallable
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.save.FragmentSyveFen
import java.io.File

/**
 * Stores the saved file's path on the current creation for the selected feature
 * and refreshes the preview state. Returns null when no feature or creation is set,
 * the log result when the feature or selection is invalid, and Unit otherwise.
 */
suspend fun FragmentSyveFen.registerSavedImage(context: Context?, file: File): Any? {
    // If either value is missing, the call returns null before any logging or database work.
    val feature = selectedFeature ?: return null
    val id = creationId ?: return null
    val featureInt = feature.toInt()
    val selection = savedIndex
    val path = file.absolutePath
    val dbProvider = AIEnhancerDB

    when (featureInt) {
        1 -> {
            // Enhance creations accept only selections 1 and 2. Any other value returns the Int
            // from Log.d and leaves the database untouched.
            if (selection != 1 && selection != 2) {
                return Log.d("FragmentSyveFen", "savingImage: No selection")
            }
            // context is force-unwrapped, so a null context throws once a valid feature and
            // selection are reached.
            val db = dbProvider.getDatabase(context!!)
            val idLong = id.toLong()
            // If the database or DAO is null, the path write is skipped but updateWatermark still
            // runs.
            val dao = db?.enhanceCreationDao()
            if (dao != null) {
                // The task gets the zero-based selection, so savedIndex 2 becomes 1. The column
                // choice below still uses the one-based value.
                b_2.e(dao.database, SharedUpdateCallable(dao, idLong, selection - 1))
                if (selection == 1) {
                    dao.updateName(idLong, path)
                } else {
                    dao.updateLabel(idLong, path)
                }
            }
            previewViewModel.updateWatermark(context, 1, idLong)
        }

        2 -> {
            if (selection != 1 && selection != 2 && selection != 3) {
                return Log.d("FragmentSyveFen", "savingImage: No selection")
            }
            val db = dbProvider.getDatabase(context!!)
            val idLong = id.toLong()
            val dao = db?.colorizeCreationDao()
            if (dao != null) {
                b_2.e(dao.database, ImageDaoTask(dao, idLong, selection - 1))
                when (selection) {
                    // Selection 1 maps to savePath, 2 to saveStatusTwoPath, and 3 falls to the
                    // else branch.
                    1 -> dao.savePath(idLong, path)
                    2 -> dao.saveStatusTwoPath(idLong, path)
                    else -> dao.saveStatusThreePath(idLong, path)
                }
            }
            previewViewModel.updateWatermark(context, 2, idLong)
        }

        3 -> {
            if (selection != 1 && selection != 2 && selection != 3) {
                return Log.d("FragmentSyveFen", "savingImage: No selection")
            }
            val db = dbProvider.getDatabase(context!!)
            val idLong = id.toLong()
            val dao = db?.galbeRioCreationDao()
            if (dao != null) {
                b_2.e(dao.database, SelectionUpdateTask(dao, idLong, selection - 1))
                when (selection) {
                    1 -> dao.setDefaultPath(idLong, path)
                    2 -> dao.setTypeTwoPath(idLong, path)
                    else -> dao.setTypeThreePath(idLong, path)
                }
            }
            previewViewModel.updateWatermark(context, 3, idLong)
        }
        // Feature 4 has a single slot, so only selection 1 passes. Its task gets a fixed 1 rather
        // than selection - 1.
        4 -> {
            if (selection != 1) {
                return Log.d("FragmentSyveFen", "savingImage: No selection")
            }
            val db = dbProvider.getDatabase(context!!)
            val idLong = id.toLong()
            val dao = db?.talneDorCreationDao()
            if (dao != null) {
                b_2.e(dao.database, PhotoTaskCallable(dao, idLong, 1))
                dao.updateSavedPath(idLong, path)
            }
            previewViewModel.updateWatermark(context, 4, idLong)
        }
        else -> return Log.d("FragmentSyveFen", "savingImage: Wrong feature")
    }
    // Reached only after one of the four features has refreshed its watermark.
    return Unit
}
