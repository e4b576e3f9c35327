/*
 * Decodes the image at a content URI into the view model's maskBitmap and then shows it as the
 * background of the fragment's display view.
 */
package app.eldero

import android.graphics.drawable.BitmapDrawable

import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmap(fragment: TalneDorResultFragment, uri: Uri) {
    fragment.viewModel.imageUri = uri
    val safeUri = fragment.viewModel.imageUri ?: return
    // Returns without decoding when the fragment has no context, but imageUri has already been set
    // by then.
    val safeContext = fragment.context ?: return
    // ImageDecoder is used from API 28 (P) onward; older devices fall back to the MediaStore call.
    fragment.viewModel.maskBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        ImageDecoder.decodeBitmap(
            ImageDecoder.createSource(safeContext.contentResolver, safeUri)
        )
    } else {
        MediaStore.Images.Media.getBitmap(safeContext.contentResolver, safeUri)
    }
    // Decoding runs on the caller's dispatcher, while the view is changed only on the main
    // dispatcher.
    withContext(Dispatchers.Main) {
        fragment.binding.displayViewCL.background = BitmapDrawable(fragment.resources, fragment.viewModel.maskBitmap)
    }
}
