/*
 * Waits 200 milliseconds, then asks the fragment's image view to load the given URI
 * asynchronously.
 */
package app.talnedor

import android.net.Uri
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.TalneDorEditFragment

class SetEditImageUriCoroutine(
    private val fragment: TalneDorEditFragment,
    private val uri: Uri,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(200)
        fragment.getBinding().imageView.setImageUriAsync(uri)
    }
}
