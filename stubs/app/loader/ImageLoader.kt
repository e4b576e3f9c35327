// Stand-in for the shrunk coil.Coil singleton as the enhance dialog calls it: get(context) is the
// app's Coil image loader.
package app.loader

import android.content.Context
import coil.Coil

object ImageLoader {
    @JvmStatic
    fun get(context: Context): coil.ImageLoader = Coil.imageLoader(context)
}
