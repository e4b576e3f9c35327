package app.enhancer.upscale

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/** Started by ImageViewModel.loadCategories; the app's servers have no such list, so it only logs. */
class LoadCategoriesAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("ImageViewModel", "loadCategories")
    }
}
