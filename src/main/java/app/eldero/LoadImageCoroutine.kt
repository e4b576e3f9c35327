/*
 * Starts the result screen by handing the original bitmap to Coil, which loads it into the image
 * view asynchronously. The tabs are then built at once from cached template categories, or a
 * category request is started.
 */
package app.eldero

import androidx.lifecycle.viewModelScope

import app.api.ApiErrorHandler
import app.logging.AppLog
import app.templates.fetchTemplateCategories

import coil.Coil
import coil.request.ImageRequest

import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shows the image and loads the template categories unless they are already there.
class LoadImageCoroutine(
    val fragment: TalneDorResultFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val imageView = fragment.binding.imageIFV
        val bitmap = fragment.viewModel.originalBitmap
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context).data(bitmap).target(imageView).build()
        imageLoader.enqueue(request)
        AppLog.log(fragment.viewModel.templateCategories, fragment.logTag)
        if (fragment.viewModel.templateCategories.isEmpty()) {
            fragment.mainActivity?.logAnalyticsEvent("bg_api_template_call", true)
            val currentTimeMillis = System.currentTimeMillis()
            // The success action receives the request start time, the activity and the fragment.
            // If the fragment has no activity, nothing is requested and no tabs are set up here.
            fragment.activity?.let {
                val viewModel = fragment.viewModel
                val onSuccess = TemplatesLoadedAction(currentTimeMillis, it, fragment)
                val onError = ApiErrorHandler(fragment, 6)
                viewModel.viewModelScope.launch { viewModel.fetchTemplateCategories(onSuccess, onError) }
            }
        } else {
            // Categories are already cached, so the tabs are built without a request.
            TalneDorResultFragment.setupTabs(fragment)
        }
    }
}
