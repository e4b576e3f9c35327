/*
 * One tab of a background-changer screen: it inflates a list and a progress bar, then, when the
 * tab becomes visible, fills the list with built-in backgrounds or with one category's templates.
 * Every tab reads the same TalneDorResultViewModel. Tab 0 shows static icon lists, and so does the
 * tab just past the last category when there is no texture category. Every other tab uses the
 * category list at index position - 1. A request is sent only while that cached list is empty, and
 * the progress bar shown in onViewCreated is hidden once a list is filled.
 */
package app.eldero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.background.EldeRoAdapter
import app.navigation.callbacks.BaseFragment
import app.semaphore.DispatchLambda
import app.logging.AppLog
import app.templates.TalneDorResultViewModel
import app.templates.fetchCategoryTemplates
import app.ui.views.ViewFinder

import com.facebook.appevents.g_2
import com.gardevex.aiphotoenhancer.R
import com.gardevex.aiphotoenhancer.ui.activities.MainActivity
import com.smaato.sdk.core.remoteconfig.publisher.b_2

import kotlinx.coroutines.launch

class EldeRoTemplateFragment() : BaseFragment() {

    lateinit var binding: b_2
    var categoryName: String = ""
    val TAG = "EldeRoTemplateFragment"
    val logTag: String get() = TAG
    /** Template requests made by this tab. */
    var requestCount = 0
    /**
     * The store, extras and factory all come from the activity, so every tab shares one
     * TalneDorResultViewModel.
     */
    val viewModelLazy = g_2.i(
        this, TalneDorResultViewModel::class, ViewModelLambda(this, 2),
        ViewModelLambda(this, 3), ViewModelLambda(this, 4)
    )

    /**
     * Both adapters are built by ViewModelLambda variants 0 and 1 on first access to value.
     * setMenuVisibility and loadTemplates decide which one the list shows.
     */
    val changerAdapter = lazy(ViewModelLambda(this, 0))
    val templatesAdapter = lazy(ViewModelLambda(this, 1))
    /**
     * Tab index: 0 shows static backgrounds, and n >= 1 reads templatesByCategory[n - 1], so tab 3
     * uses entry 2.
     */
    var position: Int = 0
    /**
     * Sent as a string to fetchCategoryTemplates.
     */
    var categoryId: Int = 0

    constructor(position: Int, categoryId: Int, categoryName: String) : this() {
        this.position = position
        this.categoryId = categoryId
        this.categoryName = categoryName
    }

    fun viewModel(): TalneDorResultViewModel {
        return viewModelLazy.value as TalneDorResultViewModel
    }

    fun resultViewModel(): TalneDorResultViewModel = viewModel()

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.fragment_bg_changer_template, null, false)
        // id records which lookup is in progress, so the exception names the missing view:
        // rv_templates first, then rv_tabplaceholders once the list has been found.
        var id: Int = R.id.rv_templates
        (ViewFinder.find(R.id.rv_templates, inflate) as RecyclerView?)?.let { recyclerView ->
            id = R.id.rv_tabplaceholders
            (ViewFinder.find(R.id.rv_tabplaceholders, inflate) as ProgressBar?)?.let { progressBar ->
                binding = b_2(inflate as ConstraintLayout, recyclerView, progressBar, 5)
                return (binding.b as ConstraintLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Cached for the analytics calls below, which use ?. and are skipped while it is null.
        mainActivity = activity as MainActivity?
        (binding.d as ProgressBar).visibility = View.VISIBLE
    }

    fun loadTemplates() {
        (binding.c as RecyclerView).adapter = templatesAdapter.value as BgTemplatesAdapter
        (binding.c as RecyclerView).setHasFixedSize(true)
        val i = position - 1
        // A non-empty cached list means the category is already in the view model, so no request
        // is sent and the list is filled at once.
        if (viewModel().templatesByCategory[i].isEmpty()) {
            mainActivity?.logAnalyticsEvent("bg_changer_api_specific_temp_${position}_call", true)
            // With no activity attached, nothing is requested and the progress bar stays visible.
            activity?.let {
                val viewModel = viewModel()
                val str = categoryId.toString()
                requestCount++
                val onSuccess = DispatchLambda(this, 25)
                val onError = NoOpErrorHandler.INSTANCE
                viewModel.viewModelScope.launch { viewModel.fetchCategoryTemplates(str, i, onSuccess, onError) }
            }
        } else {
            inflateTemplates()
        }
    }

    fun showStaticBackgrounds(isCategory: Boolean) {
        AppLog.log("staticInflating", TAG)
        // Without an original bitmap, the method returns before setData, so the progress bar stays
        // shown.
        val bitmap = viewModel().originalBitmap ?: return
        if (isCategory) {
            (changerAdapter.value as EldeRoAdapter).setData(viewModel().categoryIconIds, true, bitmap)
        } else {
            (changerAdapter.value as EldeRoAdapter).setData(viewModel().templateIconIds, false, bitmap)
        }
        (binding.d as ProgressBar).visibility = View.INVISIBLE
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        AppLog.log("setMenuVisibility $menuVisible", TAG)
        // Only the call that makes the tab visible does any work, so each tab fills its list when
        // the user reaches it rather than when the tab is created.
        if (menuVisible) {
            mainActivity?.logAnalyticsEvent("${categoryName.lowercase()}_bg_template_screen", true)
            when {
                position == 0 -> {
                    showStaticBackgrounds(isCategory = false)
                    (binding.c as RecyclerView).adapter = changerAdapter.value as EldeRoAdapter
                    (binding.c as RecyclerView).setHasFixedSize(true)
                }
                // Example: with four categories and no texture category, tab 5 shows the category
                // icons, while tabs 1 to 4 load templatesByCategory[0] to [3].
                !viewModel().hasTextureCategory() && position == viewModel().templateCategories.size + 1 -> {
                    showStaticBackgrounds(isCategory = true)
                    (binding.c as RecyclerView).adapter = changerAdapter.value as EldeRoAdapter
                    (binding.c as RecyclerView).setHasFixedSize(true)
                }
                else -> {
                    loadTemplates()
                }
            }
        }
    }

    /** The templates of this tab's category have arrived. */
    fun onTemplatesLoaded() = inflateTemplates()

    fun inflateTemplates() {
        val bitmap = viewModel().originalBitmap ?: return
        val i = position - 1
        AppLog.log("templatesInflating: $i", TAG)
        val bgTemplatesAdapter = templatesAdapter.value as BgTemplatesAdapter
        val templates = viewModel().templatesByCategory[i]
        AppLog.log("setData: -1", "BgTemplatesAdapter")
        val items = bgTemplatesAdapter.templates
        // The adapter's own list is cleared and refilled instead of appended to, so repeated calls
        // leave no duplicates.
        items.clear()
        items.addAll(templates)
        // -1 leaves no template selected after a refill.
        bgTemplatesAdapter.selectedPosition = -1
        bgTemplatesAdapter.bitmap = bitmap
        // A full refresh, because every item in the list may have changed.
        bgTemplatesAdapter.notifyDataSetChanged()
        (binding.d as ProgressBar).visibility = View.INVISIBLE
    }
}
