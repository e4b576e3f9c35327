// Balloon (com.skydoves.balloon, served) under its shrunk name: the popup built from the shrunk
// builder, with the members the tooltip reaches: c (whether it can show on the anchor), h (the
// handler) and i_3 (the auto-dismiss runnable), both lazy as in the library.
package E7

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.skydoves.balloon.Balloon

class p_2(val context: Context, builder: i) {
    val balloon: Balloon = builder.real.build()

    val h: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    val i_3: Lazy<e_2> = lazy { e_2(this) }

    fun c(anchor: View): Boolean =
        !balloon.isShowing && !(context is Activity && context.isFinishing) && anchor.isAttachedToWindow

    /** Shows the served balloon at [placement]. */
    fun show(placement: w_2) {
        balloon.showAlignTop(placement.a)
    }
}
