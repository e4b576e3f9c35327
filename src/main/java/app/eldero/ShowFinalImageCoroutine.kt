/*
 * Shows the view model's originalBitmap in the imageIFV view by enqueuing a Coil request. The load
 * runs asynchronously, and the function returns at once.
 */
package app.eldero

import coil.Coil
import coil.request.ImageRequest
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

fun showFinalImage(fragment: TalneDorResultFragment) {
    val view = fragment.binding.imageIFV
    val bitmap = fragment.viewModel.originalBitmap
    val context = view.context
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context).apply {
        data(bitmap)
        target(view)
    }.build()
    loader.enqueue(request)
}
