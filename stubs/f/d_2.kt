// Stand-in for the shrunk ActivityResultContracts.PickVisualMedia.ImageOnly holder (f.d_2.a).
package f

import androidx.activity.result.contract.ActivityResultContracts

object d_2 {
    @JvmField
    val a: ActivityResultContracts.PickVisualMedia.VisualMediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
}
