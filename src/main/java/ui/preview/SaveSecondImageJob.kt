/*
 * Counterpart of saveFirstImage for the second enhanced result: it passes resultPathC and 1 to
 * InsertImageCallable instead of resultPathB and 0. When getDatabase returns null nothing is
 * inserted, but the success message is still logged.
 */
package ui.preview

import android.content.Context
import android.util.Log
import app.database.InsertImageCallable
import com.facebook.applinks.b_2
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.ColorizeResultFragment

suspend fun saveSecondImage(
    context: Context,
    id: Long,
    fragment: ColorizeResultFragment,
) {
    AIEnhancerDB.getDatabase(context)
        ?.colorizeCreationDao()
        ?.let { dao ->
            b_2.e(dao.database, InsertImageCallable(dao, fragment.resultPathC, id, 1))
        }
    Log.d("ColorizeResultFragment", "enhanceImageHandler: enhance image second added to db")
}
