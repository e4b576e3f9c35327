/*
 * Runs as a coroutine body that, when the database and its DAO both exist, passes the database and
 * a CollectionStatusUpdate to b_2.e. That update carries the fragment's enhanced image URL, the
 * given id and the value 2.
 */
package ui.preview

import android.content.Context
import android.util.Log
import app.data.dao.CollectionStatusUpdate
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB_Impl
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import kotlinx.coroutines.CoroutineScope

class addSecondEnhanceTask(
	val context: Context,
	val param: Long,
	val fragment: PreviewFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		val db = AIEnhancerDB.Companion.getDatabase(context)
		if (db != null) {
			val dao = db.enhanceCreationDao()
			if (dao != null) {
				val imageUrl = fragment.enhancedImageUrl
				// The DAO's database is cast to AIEnhancerDB_Impl, so any other implementation
				// fails here with a ClassCastException.
				com.facebook.applinks.b_2.e(
					dao.database as AIEnhancerDB_Impl,
					CollectionStatusUpdate(dao, imageUrl, param, 2)
				)
			}
		}
		// This is logged even when the database or DAO was null and nothing was passed on.
		Log.d(
			"PreviewFragment",
			"enhanceImageHandler: enhance image second added to db"
		)
	}
}
