/*
 * Enqueues a Coil request for a template's file, whose target is an ImageLoadCallback of kind 0,
 * so the loaded drawable becomes the result fragment's background.
 */
package app.eldero

import coil.Coil
import coil.request.ImageRequest

import android.content.Context
import com.gardevex.aiphotoenhancer.data.retrofit.bg_remover.model.BgTemplate
import com.gardevex.aiphotoenhancer.ui.fragments.bg_remover.bg_changer.TalneDorResultFragment

// Loads the template image and applies it as the result background; failures are ignored.
fun templateDownloadCoroutine(template: BgTemplate, context: Context?, fragment: TalneDorResultFragment) {
    template.file?.let { file ->
        try {
            // A null context makes the !! throw, which the catch swallows, so nothing loads; a
            // null file skips everything.
            val builder = ImageRequest.Builder(context!!)
            builder.data(file)
            builder.target(ImageLoadCallback(fragment, 0))
            val request = builder.build()
            Coil.imageLoader(context).enqueue(request)
        } catch (e: Exception) {
        }
    }
}
