package app.templates

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.bitmap.ApiResponseCache
import app.bitmap.logValue
import app.watermark.WatermarkRepository
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.TalneDorResult
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplateCategoryData
import java.util.TimeZone

class TalneDorResultViewModel : ViewModel() {
    var result: TalneDorResult? = null
    /** The cut-out the tabs preview and the screen shows: one bitmap under both names. */
    var originalBitmap: Bitmap?
        get() = processedBitmap
        set(value) { processedBitmap = value }
    var processedBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    var resultBitmap: Bitmap? = null

    var imageUri: Uri? = null
    var cameraImageUri: Uri?
        get() = imageUri
        set(value) { imageUri = value }

    /** The picture the removal was made from, the removed one's address, the chosen template. */
    var originalImage: String? = null
    var processedUrl: String? = null
    var selectedTemplate: BgTemplate? = null
    var hasChanges = false

    /** Whether the shown background is the tab's first (automatic) choice; whether the picker is open. */
    var initialSelection = false
    var pickerOpen = false
    /** Whether the result screen's bottom bar is shown (it hides while the original is held). */
    var bottomLayoutVisible = false

    var currentCategory: String = ""
    var lastCategory: String? = null

    var isLoading = false
    var isSaving = false
    var isDownloading = false

    val logTag: String = "TalneDorResultVM"
    val repository = WatermarkRepository()
    var retryLimit = 3
    var retriesLeft: Int
        get() = retryLimit
        set(value) { retryLimit = value }
    /** Whether the done step needs a purchase first. */
    var requiresPremium = false
    var templateKey: String = ""

    /**
     * The zone id is read once when the view model is created, so later device zone changes are
     * not seen.
     */
    val timeZoneId: String = TimeZone.getDefault().id

    val templateIconIds = listOf(
        R.drawable.ic_template,
        R.drawable.ic_template_solid,
        R.drawable.ic_template_minimal_solid,
        R.drawable.ic_template_3d,
        R.drawable.ic_template_night,
        R.drawable.ic_template_white,
        R.drawable.ic_template_texture,
        R.drawable.ic_template_paper_texture,
    )
    val categoryIconIds = listOf(
        R.drawable.ic_category_all_templates,
        R.drawable.ic_category_space,
        R.drawable.ic_category_classic,
        R.drawable.ic_category_textures,
        R.drawable.ic_category_ugc_isometric,
        R.drawable.ic_category_minimal,
        R.drawable.ic_category_sale_off,
        R.drawable.ic_category_ugc_2d,
        R.drawable.ic_category_nature,
        R.drawable.ic_category_scenery,
        R.drawable.ic_category_fashion,
        R.drawable.ic_category_abstract,
    )

    var isFirstLoad = true
    /**
     * Starts with one empty list so index 0 is usable at once. Any higher category index needs its
     * own list added before templates are fetched into it.
     */
    var templatesByCategory: MutableList<MutableList<BgTemplate?>> = mutableListOf(mutableListOf())
    var templateCategories: MutableList<BgTemplateCategoryData?> = mutableListOf()

    /** The categories as the categories' callback stores them, with one template list each. */
    var templates: MutableList<BgTemplateCategoryData?>
        get() = templateCategories
        set(value) { templateCategories = value }
    @Suppress("UNCHECKED_CAST")
    var templateSelections: MutableList<*>
        get() = templatesByCategory
        set(value) { templatesByCategory = value as MutableList<MutableList<BgTemplate?>> }

    fun hasTextureCategory(): Boolean {
        // This is an exact, case-sensitive name match, and null entries never match.
        return templateCategories.any { it?.name == "Texture" }
    }

    // Prefixes the file and thumbnail URLs of a category's templates with the base URL
    fun prefixTemplateUrls(index: Int) {
        val categoryIndex = index
        // Only entries with both file and thumbnail set are changed; null entries and half-filled
        // ones are left alone. For example, file "a.png" becomes baseUrl + "a.png". Calling this
        // twice on the same entries prefixes them twice.
        for (i in templatesByCategory[categoryIndex].indices) {
            val file = templatesByCategory[categoryIndex][i]?.file
            val thumbnail = templatesByCategory[categoryIndex][i]?.thumbnail
            if (file != null && thumbnail != null) {
                templatesByCategory[categoryIndex][i]?.file = ApiResponseCache.baseUrl + file
                templatesByCategory[categoryIndex][i]?.thumbnail =
                    ApiResponseCache.baseUrl + thumbnail
                logValue(
                    templatesByCategory[index][i]?.file,
                    logTag
                )
                logValue(
                    templatesByCategory[index][i]?.thumbnail,
                    logTag
                )
            }
        }
    }

    /** Whether an ad is showing over the result screen (cleared once its callback comes back). */
    var showingAd = false
}
