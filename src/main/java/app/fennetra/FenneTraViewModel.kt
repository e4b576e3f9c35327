package app.fennetra

import androidx.lifecycle.ViewModel
import com.gardevex.aiphotoenhancer.models.BulkImage

/**
 * The bulk editor's per-batch results (the fragment's bulkViewModel): one BulkImage per picked
 * image, by index, and the counters of the save step.
 */
class FenneTraViewModel : ViewModel() {
    @JvmField
    val TAG = "FenneTraViewModel"
    val tag: String get() = TAG

    @JvmField
    val images = ArrayList<BulkImage>()
    var bulkImages: ArrayList<BulkImage>
        get() = images
        set(value) {
            images.clear()
            images.addAll(value)
            // A new batch: one slot per image, no rows yet.
            mediaIdList.clear()
            value.forEach { _ -> mediaIdList.add(null) }
        }
    val selectedImages: ArrayList<BulkImage> get() = images

    val savedImages = ArrayList<String>()

    /** Creation time of each image's EnhanceCreation row, by index. */
    val mediaIdList = ArrayList<Long?>()

    @JvmField
    var currentIndex = 0
    var selectedIndex: Int
        get() = currentIndex
        set(value) {
            currentIndex = value
        }

    @JvmField
    var isSaveAll = false
    var saveAll: Boolean
        get() = isSaveAll
        set(value) {
            isSaveAll = value
        }

    var elapsedTimes = ArrayList<Long>()
    var failureCount = 0
    var isFinished = false
    var isStopped = false
    var loadedCount = 0
    var savedCount = 0
    var successCount = 0
    /** The enhance callbacks count successes as successCount; the save step reads enhancedCount. */
    var enhancedCount: Int
        get() = successCount
        set(value) {
            successCount = value
        }
    var selectedCount = 0
    var isSaving = false
    var enhancementStarted = false
    var navigateWhenDone = false
    var storageActionPending = false
    var storagePermissionRequested = false

    @JvmField
    var allProcessed = false
}
