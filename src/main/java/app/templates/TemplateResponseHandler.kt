/*
 * Finishes template and image loads on a view model. Kind 0 merges a fetched category page into
 * TalneDorResultViewModel.templatesByCategory and hands the merged list to the listener. Any other
 * kind marks one FenneTraViewModel image as not downloaded and passes its index to a
 * SwitchCallback.
 */
package app.templates

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.bitmap.logValue
import app.semaphore.DispatchLambda
import app.semaphore.SwitchCallback
import app.fennetra.FenneTraViewModel
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplatesResponse
import kotlin.jvm.internal.Lambda

/**
 * The kind value decides how arg, owner and callback are cast. 0 expects a BgTemplatesResponse for
 * a TalneDorResultViewModel. Any other value expects a Bitmap for a FenneTraViewModel. A
 * mismatch throws ClassCastException.
 */
class TemplateResponseHandler(
    private val owner: ViewModel,
    private val categoryIndex: Int,
    private val callback: Function<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val response = arg as BgTemplatesResponse
                (owner as TalneDorResultViewModel).apply {
                    val tag = logTag
                    // Any exception in the merge is logged under logTag and swallowed, so the
                    // listener is not called. Examples are an out-of-range categoryIndex or a
                    // callback that is not a DispatchLambda.
                    try {
                        logValue(templatesByCategory, tag)
                        response.data?.templates?.let { templates ->
                            val index = categoryIndex
                            val listener = callback as DispatchLambda
                            // The existing entries are copied and the list is replaced by the new
                            // templates. Only the new templates get the base URL prefix, then the
                            // copies go back to the front. With [A] stored and [B, C] received,
                            // the list becomes [A, B, C], and B and C get the prefix while A keeps
                            // its current URLs.
                            val existing = templatesByCategory[index].toList()
                            templatesByCategory[index].clear()
                            templatesByCategory[index].addAll(templates.toMutableList())
                            prefixTemplateUrls(index)
                            templatesByCategory[index].addAll(0, existing)
                            listener.invoke(templatesByCategory[index])
                        }
                    } catch (exception: Exception) {
                        logValue("getCategoryTemplates: Response Error - Exception \n$exception", tag)
                    }
                }
                Unit
            }

            else -> {
                val bitmap = arg as Bitmap
                val viewModel = owner as FenneTraViewModel
                logValue("retrievingAndLoadingImages: error in loadFinalResponseImage", viewModel.tag)
                // The index must exist in images, and the flag is cleared before the callback
                // runs.
                viewModel.images[categoryIndex].imageDownloaded = false
                (callback as SwitchCallback).invoke(categoryIndex)
            }
        }
    }
}
