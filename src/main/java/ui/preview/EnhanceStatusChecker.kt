/*
 * Reads the selection status for an id and branches on it: 2 reprocesses the preview and 1 only
 * logs. Anything else, including null when the database or DAO is missing, logs an
 * unexpected-value message.
 */
package ui.preview

import android.content.Context
import android.util.Log
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.ui.fragments.preview.PreviewFragment
import kotlinx.coroutines.CoroutineScope

class checkEnhanceStatus(
	val context: Context,
	val param: Long,
	val fragment: PreviewFragment
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(p1: CoroutineScope) {
		val status = AIEnhancerDB.getDatabase(context)?.enhanceCreationDao()?.isSelected(param)
		if (status != 1) {
			if (status != 2) Log.d("PreviewFragment", "initClicks: why 0!!")
			else PreviewFragment.processPreview(fragment, false)
		} else Log.d("PreviewFragment", "initClicks: Already 2x")
	}
}
