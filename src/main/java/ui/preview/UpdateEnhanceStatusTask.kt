/*
 * As a coroutine body, writes the enhance flag for one id: 2 when isSecondEnhance is true,
 * otherwise 1. Nothing is written if the database or DAO is null.
 */
package ui.preview

import android.content.Context
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import kotlinx.coroutines.CoroutineScope

class updateEnhanceStatusTask(
	val isSecondEnhance: Boolean,
	val context: Context,
	val param: Long
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		if (isSecondEnhance)
			AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.updateFlag(2, param)
		else AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.updateFlag(1, param)
	}
}
