// Stand-in for the shrunk androidx.activity PickVisualMediaRequest (e.i): a is the media type;
// build() gives the real request.
package e

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class i {
    @JvmField
    var a: ActivityResultContracts.PickVisualMedia.VisualMediaType =
        ActivityResultContracts.PickVisualMedia.ImageAndVideo

    fun build(): PickVisualMediaRequest = PickVisualMediaRequest.Builder().setMediaType(a).build()
}
