package app.editimage

import android.net.Uri
import com.gardevex.aiphotoenhancer.ui.fragments.edit_image.EditImageFragment
import kotlinx.coroutines.delay

// waits briefly before loading the picked image into the crop view
suspend fun loadDelayedCropUri(fragment: EditImageFragment, uri: Uri) {
    with(fragment) {
        // If the calling coroutine is cancelled during this 200 ms pause, the load is skipped.
        delay(200)
        binding.ivCropWindow.setImageUriAsync(uri)
    }
}
