package app.galberio

import androidx.fragment.app.FragmentActivity
import com.gardevex.aiphotoenhancer.retrofit.storage.model.StorageResult
import com.gardevex.aiphotoenhancer.ui.fragments.face_swap.GalbeRioFragment
import utils.ApiConstants
import java.io.File

/**
 * The editor's own-photo swap: when the face photo (secondFile) is stored, stores the first photo,
 * and GalbeRioStorageCallback then makes the swap call with both.
 */
class GalbeRioUploadCallback(
    private val fragment: GalbeRioFragment,
    private val activity: FragmentActivity,
    private val firstFile: File,
    private val startTime: Long,
    private val secondFile: File
) : (StorageResult?, String?) -> Unit {
    override fun invoke(result: StorageResult?, path: String?) {
        fragment.galbeRioViewModel.uploadToStorage(
            "galberio",
            ApiConstants.clientId,
            firstFile,
            GalbeRioStorageCallback(fragment, activity, result, path, startTime, secondFile, firstFile),
            UploadErrorCallback(fragment, activity, firstFile, startTime, 1),
            ViewCallbackDispatcher(1, activity, fragment)
        )
    }
}
