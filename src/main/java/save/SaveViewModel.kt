package save

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.gardevex.aiphotoenhancer.data.db.AIEnhancerDB
import com.gardevex.aiphotoenhancer.data.db.galberio.GalbeRioCreation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.ImageSaver

/**
 * Records a saved face swap in the user's creations: one GalbeRioCreation row (Room) with the
 * result's URL and the JPEG just saved. onSaved (with the row's key), onFailed and onDone run on the
 * main thread.
 */
class SaveViewModel(application: Application) : AndroidViewModel(application) {
    fun saveHistory(
        appName: String,
        feature: String,
        packageName: String,
        imageUrl: String,
        timeZone: String,
        onSaved: (Long) -> Unit,
        onFailed: () -> Unit,
        onDone: () -> Unit
    ) {
        val context = getApplication<Application>()
        viewModelScope.launch(Dispatchers.IO) {
            val key = System.currentTimeMillis()
            val saved = try {
                val path = ImageSaver.lastSavedPath
                AIEnhancerDB.getDatabase(context).galbeRioCreationDao().insert(
                    GalbeRioCreation(
                        key, imageUrl, null, null, 1, path != null, false,
                        false, path, null, null, false
                    )
                )
                Log.d("PreviewGalbeRioFragment", "history: $appName $feature $packageName $timeZone $imageUrl")
                true
            } catch (e: Exception) {
                Log.d("PreviewGalbeRioFragment", "history failed: ${e.message}")
                false
            }
            withContext(Dispatchers.Main) {
                if (saved) onSaved(key) else onFailed()
                onDone()
            }
        }
    }
}
