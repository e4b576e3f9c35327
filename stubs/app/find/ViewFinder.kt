// Thin wrapper under the shrunk names a merged binding uses: findChildViewById is the view-binding
// child lookup (the app's views.ViewFinder), sizeOf a bitmap's allocation size (Coil's helper).
package app.find

import android.graphics.Bitmap
import android.view.View

object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = views.ViewFinder.findChildView(id, rootView)

    @JvmStatic
    fun sizeOf(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
